/*
 * Opens BuyNiuBActivity from the user center when clicked. It builds an explicit intent against
 * the fragment's host activity and starts it through the fragment, with no extras.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.view.View;

import com.torlelia.gclottery.ui.activity.BuyNiuBActivity;

class BuyNiubClickListener implements View.OnClickListener {
    final UserCenterFragment owner;

    BuyNiubClickListener(UserCenterFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.getActivity(), BuyNiuBActivity.class);
        this.owner.startActivity(intent);
    }
}
