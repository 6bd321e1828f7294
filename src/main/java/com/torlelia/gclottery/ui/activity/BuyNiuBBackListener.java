/*
 * Click handler that routes a tap to BuyNiuBActivity's onBackPressed, the same path as the system
 * back key.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class BuyNiuBBackListener implements View.OnClickListener {
    final BuyNiuBActivity activity;

    BuyNiuBBackListener(BuyNiuBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
