/*
 * Handles a choice on an alert shown over NiubiChangeActivity by opening AddLocationActivity and
 * then finishing the current screen.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;

import com.torlelia.gclottery.view.alertview.AlertItemListener;

class AddLocationNavigateListener implements AlertItemListener {
    final NiubiChangeActivity activity;

    AddLocationNavigateListener(NiubiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Any position other than -1 opens the add-location screen. Finishing afterwards means
        // backing out of that screen does not return here.
        if (position != -1) {
            Intent intent = new Intent(this.activity, AddLocationActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
