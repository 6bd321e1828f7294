/*
 * Back button for RegisterActivity that calls onBackPressed, so it behaves like the system back
 * key.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
