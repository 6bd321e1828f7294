package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;

import com.torlelia.gclottery.util.ToastUtil;

class DeleteLocationFinishTask implements Runnable {
    final DeleteLocationDelayTask outer;
    private final Dialog dialog;

    DeleteLocationFinishTask(DeleteLocationDelayTask deleteLocationDelayTask, Dialog dialog) {
        this.outer = deleteLocationDelayTask;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog is dismissed before finish() so it is not left attached to a finishing
        // activity. The toast uses the application context.
        this.dialog.dismiss();
        ToastUtil.showShortToast(this.outer.outer.activity.getApplicationContext(), "删除成功");
        this.outer.outer.activity.finish();
    }
}
