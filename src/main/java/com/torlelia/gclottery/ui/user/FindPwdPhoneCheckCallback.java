/*
 * Answers the registered-phone check that comes before a password reset SMS code is sent. It
 * reaches the countdown timer through the SendCodeClickListener that sent the check, and the
 * fragment through that listener's owner. Only a registered number goes on to requestSmsCode;
 * every other reply or failure ends with a toast.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class FindPwdPhoneCheckCallback implements ApiClient.ResponseCallback {
    /**
     * The owner.owner chain reaches the fragment that provides requestSmsCode and getActivity.
     */
    final SendCodeClickListener owner;

    FindPwdPhoneCheckCallback(SendCodeClickListener listener) {
       
        super();
        this.owner = listener;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Only 500001 counts as a registered number; it starts the countdown and requests the SMS
        // code. Any other code gets the not-registered toast.
        if(JsonUtil.getResultInt("retCode", response.result) == 500001) {
            // The timer is started before the code request is sent, so the cooldown is already
            // running while that request is in flight.
            this.owner.countDownTimer.start();
            this.owner.owner.requestSmsCode();
        }
        else {
            ToastUtil.showShortToast(this.owner.owner.getActivity(), "您的手机号码好像还没注册哦");
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // Calls onFinish directly, since the timer was never started on this path.
        this.owner.countDownTimer.onFinish();
        ToastUtil.showShortToast(this.owner.owner.getActivity(), "网络错误");
    }
}
