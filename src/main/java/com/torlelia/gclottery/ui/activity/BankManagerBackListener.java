/*
 * Click handler that routes a tap to the bank manager's onBackPressed, the same path the system
 * back key takes.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class BankManagerBackListener implements View.OnClickListener {
    final BankManagerActivity activity;

    BankManagerBackListener(BankManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
