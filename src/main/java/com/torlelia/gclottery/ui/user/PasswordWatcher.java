/*
 * Shows the login password's clear icon while the field holds any text and hides it when the field
 * is empty.
 */
package com.torlelia.gclottery.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordWatcher implements TextWatcher {
    final LoginFragment fragment;

    PasswordWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s, untrimmed, so a single space still shows the icon.
        if (fragment.etPassword.getText().toString()
                .length() > 0) {
            fragment.ivPwdClear.setVisibility(View.VISIBLE);
        } else {
            fragment.ivPwdClear.setVisibility(View.GONE);
        }
    }
}
