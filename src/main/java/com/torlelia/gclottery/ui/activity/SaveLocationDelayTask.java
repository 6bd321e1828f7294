/*
 * Worker step for UpdateLocationCallback. It sleeps 300 ms off the UI thread, then posts
 * SaveLocationFinishTask, with the same dialog, to the callback's activity.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;

class SaveLocationDelayTask implements Runnable {
    final UpdateLocationCallback callback;
    private final Dialog dialog;

    SaveLocationDelayTask(UpdateLocationCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Wait briefly, then finish up on the UI thread.
        SystemClock.sleep(300);
        this.callback.activity.runOnUiThread(new SaveLocationFinishTask(this, this.dialog));
    }
}
