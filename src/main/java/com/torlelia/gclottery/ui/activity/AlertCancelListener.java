/*
 * Dismiss listener for alerts on NiubiChangeActivity; onDismiss does nothing, so closing the alert
 * has no side effect.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.view.alertview.AlertDismissListener;

class AlertCancelListener implements AlertDismissListener {
    final NiubiChangeActivity activity;

    AlertCancelListener(NiubiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Object o) {
    }
}
