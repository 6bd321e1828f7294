/*
 * Background half of a save completion. After a 300 ms pause it posts DelayedDismissFinishTask,
 * with the same dialog, to the UI thread of the SaveLocationCallback's activity. It must run off
 * the UI thread, because the sleep blocks.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;

class DelayedDismissTask implements Runnable {
    final SaveLocationCallback callback;
    private final Dialog dialog;

    DelayedDismissTask(SaveLocationCallback saveLocationCallback, Dialog dialog) {
        this.callback = saveLocationCallback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Wait briefly, then finish up on the UI thread.
        SystemClock.sleep(300);
        this.callback.activity.runOnUiThread(new DelayedDismissFinishTask(this, this.dialog));
    }
}
