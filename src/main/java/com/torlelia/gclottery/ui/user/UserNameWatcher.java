/*
 * Keeps the login username's clear icon visible while the field holds any text and hidden when it
 * is empty; only afterTextChanged does work.
 */
package com.torlelia.gclottery.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UserNameWatcher implements TextWatcher {
    final LoginFragment fragment;

    UserNameWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void afterTextChanged(Editable editable) {
        // Reads the field rather than the editable argument; spaces count as text here.
        if (fragment.etUsername.getText().toString().length() > 0) {
            fragment.ivUserClear.setVisibility(View.VISIBLE);
        } else {
            fragment.ivUserClear.setVisibility(View.GONE);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
