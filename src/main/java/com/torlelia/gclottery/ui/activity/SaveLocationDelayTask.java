package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;

class SaveLocationDelayTask implements Runnable {
    final SaveLocationCallback2 outer;
    private final Dialog dialog;

    SaveLocationDelayTask(SaveLocationCallback2 saveLocationCallback2, Dialog dialog) {
        this.outer = saveLocationCallback2;
        this.dialog = dialog;
    }

    /**
     * Runs on a TaskExecutor thread, which keeps the 300 ms sleep off the UI thread.
     */
    @Override
    public void run() {
        // Wait briefly, then finish up on the UI thread.
        SystemClock.sleep(300);
        this.outer.activity.runOnUiThread(new SaveLocationFinishTask(this, this.dialog));
    }
}
