/*
 * Routes clicks from FailedDialog's two buttons to the dialog's listener, calling onRetry or
 * onShare before dismissing; clicks from other view ids are ignored.
 */
package com.torlelia.gclottery.view;

import android.view.View;

import com.torlelia.gclottery.R;

class FailedClickListener implements View.OnClickListener {

    final FailedDialog dialog;

    FailedClickListener(FailedDialog failedDialog) {
        this.dialog = failedDialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_game_agin:
                dialog.listener.onRetry();
                dialog.dismiss();
                break;
            case R.id.btn_share:
                dialog.listener.onShare();
                dialog.dismiss();
                break;
        }
    }


}
