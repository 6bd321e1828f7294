/*
 * Dismiss listener for the payment-password alert; onDismiss is empty, so closing the alert
 * without a choice leaves the exchange screen as it is.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.view.alertview.AlertDismissListener;

class PayPwdAlertDismissListener implements AlertDismissListener {
    final ExchangeClickListener exchangeListener;

    PayPwdAlertDismissListener(ExchangeClickListener listener) {
        this.exchangeListener = listener;
    }

    @Override
    public void onDismiss(Object o) {
    }
}
