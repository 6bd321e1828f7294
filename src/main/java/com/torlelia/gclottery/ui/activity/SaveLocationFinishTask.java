/*
 * Final UI-thread step of a location update. It dismisses the dialog, shows a saved toast and
 * finishes the activity held by the UpdateLocationCallback behind the delay task.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;

import com.torlelia.gclottery.util.ToastUtil;

class SaveLocationFinishTask implements Runnable {
    final SaveLocationDelayTask delayTask;
    private final Dialog dialog;

    SaveLocationFinishTask(SaveLocationDelayTask saveLocationDelayTask, Dialog dialog) {
        this.delayTask = saveLocationDelayTask;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        ToastUtil.showShortToast(this.delayTask.callback.activity.getApplicationContext(), "保存成功");
        this.delayTask.callback.activity.finish();
    }
}
