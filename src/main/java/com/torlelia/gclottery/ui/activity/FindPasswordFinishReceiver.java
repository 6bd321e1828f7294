/*
 * Broadcast receiver that finishes FindPasswordActivity for any intent delivered to it. The intent
 * is never inspected, so which broadcasts reach it depends on how it is registered.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FindPasswordFinishReceiver extends BroadcastReceiver {
    final FindPasswordActivity activity;

    FindPasswordFinishReceiver(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
