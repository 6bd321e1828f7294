/*
 * Waits 100 ms on the running thread, then reloads user info on the activity that owns the touch
 * listener.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.SystemClock;

class GameTouchDelayRunnable implements Runnable {
    final GameTouchListener touchListener;

    GameTouchDelayRunnable(GameTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        SystemClock.sleep(100);
        touchListener.activity.loadUserInfo();
    }
}
