package com.torlelia.gclottery.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.GoodsInfo;
import com.torlelia.gclottery.util.ToastUtil;

/**
 * Submit handler for the phone recharge dialog.
 */
class RechargePhoneClickListener implements View.OnClickListener {
    final NiubiChangeActivity activity;
    private final GoodsInfo info;
    private final EditText phoneInput;

    RechargePhoneClickListener(NiubiChangeActivity activity, EditText editText, GoodsInfo goodsInfo) {
        this.activity = activity;
        this.phoneInput = editText;
        this.info = goodsInfo;
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty. The trimmed number, e.g. " 138 " becomes "138",
        // is what reaches showExchangeDialog. The dialog closes only when a number is present.
        if (!TextUtils.isEmpty(this.phoneInput.getText().toString().trim())) {
            this.activity.exchangeDialog.dismiss();
            this.activity.showExchangeDialog(this.info, R.layout.dialog_password, this.phoneInput.getText().toString().trim());
            return;
        }
        ToastUtil.showShortToast(this.activity.getApplicationContext(), "充值手机号码为空");
    }
}
