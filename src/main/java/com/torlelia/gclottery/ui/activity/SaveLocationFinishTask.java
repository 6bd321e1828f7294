package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;

import com.torlelia.gclottery.util.ToastUtil;

class SaveLocationFinishTask implements Runnable {
    final SaveLocationDelayTask outer;
    private final Dialog dialog;

    SaveLocationFinishTask(SaveLocationDelayTask saveLocationDelayTask, Dialog dialog) {
        this.outer = saveLocationDelayTask;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog is dismissed before finish() so it is not left attached to a finishing
        // activity. The toast uses the application context.
        this.dialog.dismiss();
        ToastUtil.showShortToast(this.outer.outer.activity.getApplicationContext(), "保存成功");
        this.outer.outer.activity.finish();
    }
}
