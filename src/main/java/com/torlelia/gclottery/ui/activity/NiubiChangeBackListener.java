/*
 * Back button for NiubiChangeActivity that calls onBackPressed, so it behaves like the system back
 * key.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class NiubiChangeBackListener implements View.OnClickListener {
    final NiubiChangeActivity activity;

    NiubiChangeBackListener(NiubiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
