/*
 * Watches the real-name field of UserInfoInputFragment and asks the fragment to recompute the
 * submit button state once each edit is applied. The before-change and during-change hooks take no
 * action.
 */
package com.torlelia.gclottery.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher implements TextWatcher {
    final UserInfoInputFragment owner;

    NameTextWatcher(UserInfoInputFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.owner.updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
