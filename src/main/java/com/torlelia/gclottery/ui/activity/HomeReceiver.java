/*
 * Broadcast receiver that only sets HomeActivity's needScanOnStart flag to true. The intent and
 * its action are not inspected, so any broadcast it receives has this effect.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeReceiver(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.needScanOnStart = true;
    }
}
