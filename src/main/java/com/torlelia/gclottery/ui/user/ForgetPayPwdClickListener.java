/*
 * Click handler for the forgot-trade-password link on the first pay-password step; it opens
 * ForgetPayPwdActivity from that fragment's host activity and keeps no state besides the fragment.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.view.View;

import com.torlelia.gclottery.ui.activity.ForgetPayPwdActivity;

class ForgetPayPwdClickListener implements View.OnClickListener {
    final ModifyPayPwdFragment1 fragment;

    ForgetPayPwdClickListener(ModifyPayPwdFragment1 f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ForgetPayPwdActivity.class);
        fragment.startActivity(intent);
    }
}
