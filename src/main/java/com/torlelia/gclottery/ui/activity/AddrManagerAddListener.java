/*
 * Click handler that starts AddLocationActivity from the address manager screen, building the
 * intent from the application context.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;
import android.view.View;

class AddrManagerAddListener implements View.OnClickListener {
    final AddrManagerActivity activity;

    AddrManagerAddListener(AddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), AddLocationActivity.class);
        activity.startActivity(intent);
    }
}
