/*
 * Handles the share-URL reply for GameActivity. When retCode is 200, the "url" field is handed to
 * shareGame; any other code is ignored without a message. A network failure logs the stack trace
 * and shows a custom toast, not the short toast the other game callbacks use.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class GameUrlCallback implements ApiClient.ResponseCallback {
    final GameActivity activity;

    GameUrlCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        int result = JsonUtil.getResultInt("retCode", info.result);
        if (200 == result) {
            String url = JsonUtil.getString("url", info.result);
            activity.shareGame(url);
        }
    }

    @Override
    public void onFailure(HttpException e, String message) {
        e.printStackTrace();
        ToastUtil.showCustomToast(activity, "网络异常");
    }
}
