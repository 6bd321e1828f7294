/*
 * Item listener for the insufficient-balance alert; onItemClick is empty, so pressing the alert's
 * button starts no action here.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.view.alertview.AlertItemListener;

class InsufficientBalanceAlertListener implements AlertItemListener {
    final ExchangeClickListener exchangeListener;

    InsufficientBalanceAlertListener(ExchangeClickListener listener) {
        this.exchangeListener = listener;
    }

    @Override
    public void onItemClick(Object o, int position) {
    }
}
