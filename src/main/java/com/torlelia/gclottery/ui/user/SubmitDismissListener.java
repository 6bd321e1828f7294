/*
 * Dismiss listener set on the identity confirmation alert that SubmitClickListener builds. Its
 * onDismiss takes no action when that alert closes.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.view.alertview.AlertDismissListener;

class SubmitDismissListener implements AlertDismissListener {
    final SubmitClickListener owner;

    SubmitDismissListener(SubmitClickListener listener) {
       
        super();
        this.owner = listener;
    }

    @Override
    public void onDismiss(Object source) {
     
    }
}
