/*
 * Calls submitInfo on the input fragment when the confirmation alert reports any position other
 * than -1. It reaches the fragment through the SubmitClickListener that built the alert.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.view.alertview.AlertItemListener;

class SubmitConfirmAlertListener implements AlertItemListener {
    final SubmitClickListener owner;

    SubmitConfirmAlertListener(SubmitClickListener listener) {
       
        super();
        this.owner = listener;
    }

    @Override
    public void onItemClick(Object source, int position) {
        if(position != -1) {
            this.owner.owner.submitInfo();
        }
    }
}
