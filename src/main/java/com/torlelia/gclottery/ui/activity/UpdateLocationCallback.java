/*
 * Receives the save address reply for ShowLocationActivity and ends its progress dialog. The
 * retCode read from the body picks the path: 200 hands the dialog to SaveLocationDelayTask, 500
 * dismisses it and toasts, and any other code dismisses it quietly. A network failure dismisses it
 * and toasts.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;

import com.torlelia.gclottery.http.TaskExecutor;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Handles the save address response. The progress dialog is dismissed on every path.
 */
class UpdateLocationCallback implements ApiClient.ResponseCallback {
    /**
     * Not private, so SaveLocationDelayTask, which is given this callback, can reach the activity
     * to finish it.
     */
    final ShowLocationActivity activity;
    private final Dialog dialog;

    UpdateLocationCallback(ShowLocationActivity showLocationActivity, Dialog dialog) {
        this.activity = showLocationActivity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        // Read once, so every branch below compares the same parsed value.
        int retCode = JsonUtil.getResultInt("retCode", result.result);
        if (retCode == 200) {
            // On success, dismissal is deferred to SaveLocationDelayTask on TaskExecutor. It waits
            // 300 ms, then toasts and finishes on the UI thread.
            TaskExecutor.getInstance().execute(new SaveLocationDelayTask(this, this.dialog));
        } else if (retCode == 500) {
            this.dialog.dismiss();
            ToastUtil.showShortToast(this.activity.getApplicationContext(), "保存失败");
        } else {
            // Unknown return codes close the dialog without a toast.
            this.dialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException exception, String err) {
        this.dialog.dismiss();
        ToastUtil.showShortToast(this.activity.getApplicationContext(), "网络错误");
    }
}
