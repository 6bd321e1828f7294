/*
 * Back button for UserInformationActivity that calls onBackPressed, so the button and the system
 * back key behave the same.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class UserInfoBackClickListener implements View.OnClickListener {
    final UserInformationActivity activity;

    UserInfoBackClickListener(UserInformationActivity userInformationActivity) {
        this.activity = userInformationActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
