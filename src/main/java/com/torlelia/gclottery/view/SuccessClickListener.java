/*
 * Routes clicks from SuccessDialog's share and continue buttons to its listener's onShare or
 * onContinue, then dismisses the dialog; any other id is ignored.
 */
package com.torlelia.gclottery.view;

import android.view.View;

import com.torlelia.gclottery.R;

class SuccessClickListener implements View.OnClickListener {

    final SuccessDialog dialog;

    SuccessClickListener(SuccessDialog successDialog) {
        this.dialog = successDialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                dialog.listener.onShare();
                dialog.dismiss();
                break;
            case R.id.btn_continue:
                dialog.listener.onContinue();
                dialog.dismiss();
                break;
        }
    }
}
