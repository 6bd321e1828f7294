/*
 * Parses the game-info reply into GameActivity.gameInfo and decides whether a game starts. A
 * retCode of 200 calls startGame with the record id. A retCode of 500 opens the scanner's
 * CaptureActivity and finishes this activity. Any other code leaves the screen as it is. A network
 * failure logs the stack trace and shows a short toast.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;

import cn.hugo.android.scanner.CaptureActivity;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.GameInfo;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class GameInfoCallback implements ApiClient.ResponseCallback {
    final GameActivity activity;

    GameInfoCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        Gson gson = new Gson();
        // The parsed object is kept on the activity, so later reads of gameInfo see this reply.
        // getResult() must be non-null for the checks below.
        activity.gameInfo = gson.fromJson(info.result, GameInfo.class);
        // Only 200 starts the game, using the record id.
        if (200 == activity.gameInfo.getResult().getRetCode()) {
            activity.startGame(activity.gameInfo.getRecordId());
        } else if (500 == activity.gameInfo.getResult().getRetCode()) {
            // 获取失败时回到扫码页
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivity(intent);
            // finish() takes this activity off the back stack, so Back from the scanner does not
            // return here.
            activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException e, String message) {
        // The activity stays open with no game started.
        e.printStackTrace();
        ToastUtil.showShortToast(activity, "网络异常");
    }
}
