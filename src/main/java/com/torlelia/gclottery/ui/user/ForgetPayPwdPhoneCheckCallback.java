/*
 * Handles the registered-phone check of the forgotten trade password flow. It reads the countdown
 * timer and the fragment from the SendCodeListener that sent the check. A registered reply starts
 * the cooldown and has the fragment send the verify code; other replies and network failures only
 * toast.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient.ResponseCallback;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ForgetPayPwdPhoneCheckCallback implements ResponseCallback {

	final SendCodeListener listener;
	ForgetPayPwdPhoneCheckCallback(SendCodeListener listener) {
		this.listener = listener;
	}
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		String responseText = response.result;
		int retCode = JsonUtil.getResultInt("retCode", responseText);
		// 500001 is taken to mean the number is registered. Only then does the cooldown start and
		// the code get sent; any other code is reported as unregistered.
		if (retCode == 500001) {
			listener.countDownTimer.start();
			// sendVerifyCode follows start(), so the cooldown is already running while that
			// request is in flight.
			listener.fragment.sendVerifyCode();
		}
		else {
			ToastUtil.showShortToast(listener.fragment.getActivity(), "您的手机号码好像还没注册哦");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// The timer was never started, so onFinish is called directly to make the button clickable
		// again.
		listener.countDownTimer.onFinish();
		ToastUtil.showShortToast(listener.fragment.getActivity(), "网络错误");
	}
}
