/*
 * Click handler that calls ResetPwdActivity.handleBack rather than onBackPressed, leaving the back
 * behaviour to that method.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class ResetPwdClickListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdClickListener(ResetPwdActivity resetPwdActivity) {
        this.activity = resetPwdActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleBack();
    }
}
