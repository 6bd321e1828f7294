/*
 * Final UI-thread step after a save. It dismisses the dialog, shows a saved toast and finishes the
 * activity owned by the SaveLocationCallback, reached through the delay task.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;

import com.torlelia.gclottery.util.ToastUtil;

class DelayedDismissFinishTask implements Runnable {
    final DelayedDismissTask delayTask;
    private final Dialog dialog;

    DelayedDismissFinishTask(DelayedDismissTask delayedDismissTask, Dialog dialog) {
        this.delayTask = delayedDismissTask;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        ToastUtil.showShortToast(this.delayTask.callback.activity.getApplicationContext(), "保存成功");
        this.delayTask.callback.activity.finish();
    }
}
