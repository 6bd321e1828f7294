package com.torlelia.gclottery.ui.user;

import android.graphics.Color;
import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final UserCenterFragment owner;

    RetryClickListener(UserCenterFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Hides the error view, turns the overlay white and shows the spinner before reloading.
        this.owner.errorView.setVisibility(View.GONE);
        this.owner.progressLayout.setBackgroundColor(Color.WHITE);
        this.owner.progressBar.setVisibility(View.VISIBLE);
        this.owner.loadUserInfo();
    }
}
