/*
 * Handles the reply after a share in GameActivity. The "shareinfo" text is toasted and the user
 * info is reloaded through loadUserInfo only when retCode reads both as the int 200 and as the
 * string "200". Any other reply, and any network failure, produces nothing visible.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ShareInfoCallback implements ApiClient.ResponseCallback {
    final GameActivity activity;

    ShareInfoCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int retCode = JsonUtil.getResultInt("retCode", responseInfo.result);
        if (200 == retCode && "200".equals(JsonUtil.getString("retCode", responseInfo.result))) {
            ToastUtil.showShortToast(activity, JsonUtil.getString("shareinfo", responseInfo.result));
            activity.loadUserInfo();
        }
    }

    @Override
    public void onFailure(HttpException e, String message) {
    }
}
