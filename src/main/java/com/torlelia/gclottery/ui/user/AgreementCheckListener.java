/*
 * Forwards each check or uncheck of the agreement box to the input fragment, which then decides
 * again whether the submit button is enabled.
 */
package com.torlelia.gclottery.ui.user;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserInfoInputFragment owner;

    AgreementCheckListener(UserInfoInputFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.owner.updateSubmitState();
    }
}
