/*
 * Reacts to the two buttons of the win dialog that GameResultCallback shows. Both choices
 * re-enable and refocus the activity's goButton. Sharing then also opens the activity's share
 * service for the activity.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.view.SuccessDialog;

class GameResultDialogListener implements SuccessDialog.SuccessDialogListener {
    final GameResultCallback callback;

    GameResultDialogListener(GameResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    public void onContinue() {
        callback.activity.goButton.setEnabled(true);
        callback.activity.goButton.setFocusable(true);
    }

    @Override
    public void onShare() {
        callback.activity.goButton.setEnabled(true);
        callback.activity.goButton.setFocusable(true);
        callback.activity.shareService.openShare(callback.activity, false);
    }
}
