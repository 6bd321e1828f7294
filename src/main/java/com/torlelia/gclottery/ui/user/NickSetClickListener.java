/*
 * Opens NickSetActivity with request code 1. It is started from the host activity rather than the
 * fragment, so the result goes to the activity's onActivityResult.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.view.View;

import com.torlelia.gclottery.ui.activity.NickSetActivity;

class NickSetClickListener implements View.OnClickListener {
    final UserSettingsFragment owner;

    NickSetClickListener(UserSettingsFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.getActivity(), NickSetActivity.class);
        this.owner.getActivity().startActivityForResult(intent, 1);
    }
}
