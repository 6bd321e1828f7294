/*
 * Handles the identity-info alert. Any position other than -1 opens UserInformationActivity with
 * an "auth" extra holding hasAuth, then finishes NiubiChangeActivity so that going back does not
 * return to it.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;

import com.torlelia.gclottery.view.alertview.AlertItemListener;

class UserInfoAlertListener implements AlertItemListener {
    final ExchangeClickListener exchangeListener;

    UserInfoAlertListener(ExchangeClickListener listener) {
        this.exchangeListener = listener;
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (position != -1) {
            Intent intent = new Intent(this.exchangeListener.adapter.activity, UserInformationActivity.class);
            // ExchangeClickListener shows this alert only when hasAuth is false, so the extra is
            // false here.
            intent.putExtra("auth", this.exchangeListener.adapter.activity.hasAuth);
            this.exchangeListener.adapter.activity.startActivity(intent);
            this.exchangeListener.adapter.activity.finish();
        }
    }
}
