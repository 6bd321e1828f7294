/*
 * Click handler that opens BuyNiuBActivity and finishes NiubiChangeActivity, so returning from the
 * purchase screen does not land back here.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;
import android.view.View;

class BuyNiubiClickListener implements View.OnClickListener {
    final NiubiChangeActivity activity;

    BuyNiubiClickListener(NiubiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, BuyNiuBActivity.class));
        this.activity.finish();
    }
}
