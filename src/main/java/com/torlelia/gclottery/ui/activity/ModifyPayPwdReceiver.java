/*
 * Broadcast receiver that finishes ModifyPayPwdActivity on any broadcast it gets, without reading
 * the intent. Which broadcasts arrive depends on where it is registered.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ModifyPayPwdReceiver extends BroadcastReceiver {
    final ModifyPayPwdActivity activity;

    ModifyPayPwdReceiver(ModifyPayPwdActivity modifyPayPwdActivity) {
        activity = modifyPayPwdActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }

}
