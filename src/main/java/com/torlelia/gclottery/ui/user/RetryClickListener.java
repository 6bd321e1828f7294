package com.torlelia.gclottery.ui.user;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final UserCenterFragment owner;

    RetryClickListener(UserCenterFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Hides the error view (8 is GONE), turns the overlay white (-1) and shows the spinner
        // before reloading.
        this.owner.errorView.setVisibility(8);
        this.owner.progressLayout.setBackgroundColor(-1);
        this.owner.progressBar.setVisibility(0);
        this.owner.loadUserInfo();
    }
}
