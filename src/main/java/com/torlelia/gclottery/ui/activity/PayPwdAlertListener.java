package com.torlelia.gclottery.ui.activity;

import android.content.Intent;

import com.torlelia.gclottery.view.alertview.AlertItemListener;

class PayPwdAlertListener implements AlertItemListener {
    final ExchangeClickListener outer;

    PayPwdAlertListener(ExchangeClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Confirm opens ModifyPayPwdActivity with the current needTradePwd flag and finishes this
        // screen, so backing out does not return here.
        if (position != -1) {
            Intent intent = new Intent(this.outer.outer.activity, ModifyPayPwdActivity.class);
            intent.putExtra("setTradePwd", this.outer.outer.activity.needTradePwd);
            this.outer.outer.activity.startActivity(intent);
            this.outer.outer.activity.finish();
        }
    }
}
