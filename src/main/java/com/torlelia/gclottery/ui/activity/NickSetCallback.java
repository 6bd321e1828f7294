/*
 * Handles the nickname-update response for NickSetActivity. On retCode 200 it returns RESULT_OK
 * with a "nickname" extra and finishes. On 500 it shows a change-failed toast, a transport failure
 * shows a network-error toast, and other codes do nothing.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class NickSetCallback implements ApiClient.ResponseCallback {
    final NickSetActivity activity;

    NickSetCallback(NickSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int retCode = JsonUtil.getResultInt("retCode", responseInfo.result);
        if (retCode == 200) {
            Intent intent = new Intent();
            // The value is read from the input when the response arrives, and it is trimmed, so "
            // Tom " becomes "Tom". Text edited after the request was sent is what gets returned.
            intent.putExtra("nickname", this.activity.nicknameInput.getText().toString().trim());
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else if (retCode == 500) {
            ToastUtil.showShortToast(this.activity.getApplicationContext(), "修改失败");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showShortToast(this.activity.getApplicationContext(), "网络错误");
    }
}
