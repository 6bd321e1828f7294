/*
 * Handles the reply to a game play. On retCode 200 it shows a win or lose dialog, chosen by the
 * amount. On 500 it shows a toast with the server's message. After a 200 reply the goButton is
 * left for the dialog's listener; GameResultDialogListener re-enables it from the win dialog.
 * After a 500 reply or a network failure it is re-enabled here. Other codes leave it as it is.
 * Both dialogs use the activity's keyListener.
 */
package com.torlelia.gclottery.ui.activity;

import com.google.gson.Gson;
import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.GameResult;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.view.FailedDialog;
import com.torlelia.gclottery.view.SuccessDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class GameResultCallback implements ApiClient.ResponseCallback {
    final GameActivity activity;

    GameResultCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        Gson gson = new Gson();
        GameResult gameResult = gson.fromJson(info.result, GameResult.class);
        if (200 == gameResult.getResult().getRetCode()) {
            // The amount is truncated to int before the test. Only a truncated value of 0 picks
            // the lose dialog; any other value is passed, also truncated, to SuccessDialog.
            if ((int) gameResult.getAmount() != 0) {
                SuccessDialog successDialog = new SuccessDialog(activity,
                        (int) gameResult.getAmount(), R.style.add_dialog, new GameResultDialogListener(this));
                // The activity's keyListener is set on the dialog, so key presses while it is open
                // go through that listener.
                successDialog.setOnKeyListener(activity.keyListener);
                successDialog.show();
            } else {
                FailedDialog failedDialog = new FailedDialog(activity, R.style.add_dialog,
                        new GameFailedDialogListener(this));
                failedDialog.setOnKeyListener(activity.keyListener);
                failedDialog.show();
            }
        } else if (500 == gameResult.getResult().getRetCode()) {
            ToastUtil.showShortToast(activity, gameResult.getResult().getRetMsg());
            // No dialog comes to re-enable the button, so it is done here.
            activity.goButton.setEnabled(true);
            activity.goButton.setFocusable(true);
        }
    }

    @Override
    public void onFailure(HttpException e, String message) {
        // A failed request shows no dialog, so the button is re-enabled here to allow another try.
        ToastUtil.showShortToast(activity, "网络异常");
        activity.goButton.setEnabled(true);
        activity.goButton.setFocusable(true);
    }
}
