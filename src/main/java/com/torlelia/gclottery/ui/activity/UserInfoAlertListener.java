package com.torlelia.gclottery.ui.activity;

import android.content.Intent;

import com.torlelia.gclottery.view.alertview.AlertItemListener;

class UserInfoAlertListener implements AlertItemListener {
    final ExchangeClickListener outer;

    UserInfoAlertListener(ExchangeClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Confirm opens UserInformationActivity with the current auth flag and finishes this
        // screen, so backing out of the form does not return here.
        if (position != -1) {
            Intent intent = new Intent(this.outer.outer.activity, UserInformationActivity.class);
            intent.putExtra("auth", this.outer.outer.activity.hasAuth);
            this.outer.outer.activity.startActivity(intent);
            this.outer.outer.activity.finish();
        }
    }
}
