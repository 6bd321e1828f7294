/*
 * Answers the failed dialog of a game round by reaching through the GameResultCallback to its
 * activity's go button and share service. Both choices re-enable and refocus the button so that
 * another round can begin.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.view.FailedDialog;

/**
 * Re-enables the go button whichever choice is made on the failed dialog. Share also starts
 * sharing afterwards.
 */
class GameFailedDialogListener implements FailedDialog.FailedDialogListener {
    final GameResultCallback callback;

    GameFailedDialogListener(GameResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    public void onRetry() {
        callback.activity.goButton.setEnabled(true);
        callback.activity.goButton.setFocusable(true);
    }

    @Override
    public void onShare() {
        callback.activity.goButton.setEnabled(true);
        callback.activity.goButton.setFocusable(true);
        // The button is restored before sharing opens, so it is already usable when the user comes
        // back.
        callback.activity.shareService.openShare(callback.activity, false);
    }
}
