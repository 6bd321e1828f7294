package com.torlelia.gclottery.ui.activity;

import android.content.Intent;

import com.torlelia.gclottery.view.alertview.AlertItemListener;

class PayPwdAlertListener implements AlertItemListener {
    final ExchangeClickListener exchangeListener;

    PayPwdAlertListener(ExchangeClickListener listener) {
        this.exchangeListener = listener;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Confirm opens ModifyPayPwdActivity with the current hasTradePwd flag and finishes this
        // screen, so backing out does not return here.
        if (position != -1) {
            Intent intent = new Intent(this.exchangeListener.adapter.activity, ModifyPayPwdActivity.class);
            intent.putExtra("setTradePwd", this.exchangeListener.adapter.activity.hasTradePwd);
            this.exchangeListener.adapter.activity.startActivity(intent);
            this.exchangeListener.adapter.activity.finish();
        }
    }
}
