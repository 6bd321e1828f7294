/*
 * Worker step of a successful delete. It pauses 300 ms off the UI thread, then posts
 * DeleteLocationFinishTask, with the same dialog, to the activity held by DeleteLocationCallback.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;

class DeleteLocationDelayTask implements Runnable {
    final DeleteLocationCallback callback;
    private final Dialog dialog;

    DeleteLocationDelayTask(DeleteLocationCallback deleteLocationCallback, Dialog dialog) {
        this.callback = deleteLocationCallback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Wait briefly, then finish up on the UI thread.
        SystemClock.sleep(300);
        this.callback.activity.runOnUiThread(new DeleteLocationFinishTask(this, this.dialog));
    }
}
