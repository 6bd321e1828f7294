/*
 * Starts ResetPwdActivity when the reset-password row of the settings fragment is tapped. It
 * launches through the fragment, with no extras and no result expected.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.view.View;

import com.torlelia.gclottery.ui.activity.ResetPwdActivity;

class ResetPwdClickListener implements View.OnClickListener {
    final UserSettingsFragment owner;

    ResetPwdClickListener(UserSettingsFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.getActivity(), ResetPwdActivity.class);
        this.owner.startActivity(intent);
    }
}
