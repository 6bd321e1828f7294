package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.http.TaskExecutor;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Handles the add-location response. The dialog stays open until the reply or a connection
 * failure arrives.
 */
class SaveLocationCallback implements ApiClient.ResponseCallback {
    final AddLocationActivity activity;
    private final Dialog dialog;

    SaveLocationCallback(AddLocationActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // Any retCode other than 200 and 500 closes the dialog without a toast.
        int retCode = JsonUtil.getResultInt("retCode", info.result);
        if(retCode == 200){
            // On 200, closing the dialog is handed to DelayedDismissTask on the shared executor
            // instead of happening here.
            TaskExecutor.getInstance().execute(new DelayedDismissTask(this, dialog));
        }else if(retCode == 500){
            dialog.dismiss();
            ToastUtil.showShortToast(activity.getApplicationContext(), "保存失败");
        }else{
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException e, String message) {
        dialog.dismiss();
        ToastUtil.showShortToast(activity.getApplicationContext(), "连接失败");
    }
}
