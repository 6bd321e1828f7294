package com.torlelia.gclottery.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class UserNameWatcher implements TextWatcher {
    final LoginFragment fragment;

    UserNameWatcher(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    public void afterTextChanged(Editable editable) {
        if (fragment.etUsername.getText().toString().length() > 0) {
            fragment.ivUserClear.setVisibility(View.VISIBLE);
        } else {
            fragment.ivUserClear.setVisibility(View.GONE);
        }
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
