/*
 * Confirm button of the first exchange dialog. It closes exchangeDialog and opens the password
 * layout for the same goods, passing no phone number.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.GoodsInfo;

class ExchangeConfirmListener implements View.OnClickListener {
    final NiubiChangeActivity activity;
    private final GoodsInfo info;

    ExchangeConfirmListener(NiubiChangeActivity activity, GoodsInfo goodsInfo) {
        this.activity = activity;
        this.info = goodsInfo;
    }

    @Override
    public void onClick(View v) {
        this.activity.exchangeDialog.dismiss();
        this.activity.showExchangeDialog(this.info, R.layout.dialog_password, null);
    }
}
