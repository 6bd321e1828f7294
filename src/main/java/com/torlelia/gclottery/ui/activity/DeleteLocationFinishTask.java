/*
 * Final UI-thread step of a delete. It dismisses the dialog, shows a deletion-success toast and
 * finishes the activity reached through the delay task's callback.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;

import com.torlelia.gclottery.util.ToastUtil;

class DeleteLocationFinishTask implements Runnable {
    final DeleteLocationDelayTask delayTask;
    private final Dialog dialog;

    DeleteLocationFinishTask(DeleteLocationDelayTask deleteLocationDelayTask, Dialog dialog) {
        this.delayTask = deleteLocationDelayTask;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        ToastUtil.showShortToast(this.delayTask.callback.activity.getApplicationContext(), "删除成功");
        // Finishing closes ShowLocationActivity, so the user returns to whichever screen started
        // it.
        this.delayTask.callback.activity.finish();
    }
}
