/*
 * Submit button of the password dialog. It checks the length of the entered trade password, then
 * calls submitExchange with the goods, the password and the phone number captured when the dialog
 * was built.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

import com.torlelia.gclottery.bean.GoodsInfo;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;

class PasswordSubmitListener implements View.OnClickListener {
    final NiubiChangeActivity activity;
    private final GoodsInfo info;
    private final GridPasswordView passwordView;
    private final String phone;

    PasswordSubmitListener(NiubiChangeActivity activity, GridPasswordView gridPasswordView, GoodsInfo goodsInfo, String phone) {
        this.activity = activity;
        this.passwordView = gridPasswordView;
        this.info = goodsInfo;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // Fewer than 6 characters shows a toast and stops: "1234" is rejected and "123456" is
        // submitted. The phone number is null when the password dialog was opened by
        // ExchangeConfirmListener.
        if (this.passwordView.getPassWord().length() < 6) {
            ToastUtil.showShortToast(this.activity, "密码长度不够");
            return;
        }
        this.activity.submitExchange(this.info, this.passwordView.getPassWord(), this.phone);
    }
}
