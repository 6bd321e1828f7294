/*
 * Sleeps the running thread for 100 ms, then asks GameActivity to reload the user info.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.SystemClock;

class GameDelayRunnable implements Runnable {
    final GameActivity activity;

    GameDelayRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(100);
        activity.loadUserInfo();
    }
}
