/*
 * Handles the result of an exchange submission. On retCode 200 it closes the exchange dialog,
 * calls loadUserInfo and shows a success toast. On 400 it turns retMsg into a toast: a recharge
 * refusal means a wrong phone number, a password mention means a wrong trade password, and
 * anything else is reported as a network error. Other codes do nothing.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ExchangeResultCallback implements ApiClient.ResponseCallback {
    final NiubiChangeActivity activity;

    ExchangeResultCallback(NiubiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        String res = result.result;
        int retCode = JsonUtil.getResultInt("retCode", res);
        if (retCode == 200) {
            this.activity.exchangeDialog.dismiss();
            this.activity.loadUserInfo();
            ToastUtil.showCustomToast(this.activity.getApplicationContext(), "兑换成功");
        } else if (retCode == 400) {
            String msg = JsonUtil.getResultString("retMsg", res);
            // The phone check comes first, so a message matching both phrases is reported as a
            // phone error. The dialog stays open on 400.
            if (msg.contains("不能进行充值")) {
                ToastUtil.showShortToast(this.activity.getApplicationContext(), "手机号码有误");
            } else if (msg.contains("密码")) {
                ToastUtil.showShortToast(this.activity.getApplicationContext(), "交易密码错误");
            } else {
                ToastUtil.showShortToast(this.activity.getApplicationContext(), "网络错误");
            }
        }
    }

    @Override
    public void onFailure(HttpException exception, String errMsg) {
        ToastUtil.showShortToast(this.activity.getApplicationContext(), "网络错误");
    }
}
