package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.view.alertview.AlertDismissListener;

class PayPwdAlertDismissListener implements AlertDismissListener {
    final ExchangeClickListener outer;

    PayPwdAlertDismissListener(ExchangeClickListener listener) {
        this.outer = listener;
    }

    /**
     * Dismissing the password prompt does nothing, so the exchange does not start.
     */
    @Override
    public void onDismiss(Object o) {
    }
}
