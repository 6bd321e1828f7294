package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.view.alertview.AlertDismissListener;

class UserInfoAlertDismissListener implements AlertDismissListener {
    final ExchangeClickListener exchangeListener;

    UserInfoAlertDismissListener(ExchangeClickListener listener) {
        this.exchangeListener = listener;
    }

    /**
     * Dismissing the identity prompt does nothing, so the exchange simply does not start.
     */
    @Override
    public void onDismiss(Object o) {
    }
}
