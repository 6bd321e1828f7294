/*
 * Back button for UserSetActivity that calls onBackPressed, so it behaves like the system back
 * key.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class UserSetBackClickListener implements View.OnClickListener {
    final UserSetActivity activity;

    UserSetBackClickListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
