/*
 * Handles the verify-code check of the forgotten trade password flow. On retCode 200 it builds a
 * ResetPayPwdFragment whose arguments carry the uuid from the reply and the phone captured when
 * this callback was made. It then swaps that fragment into ll_forgetpaypwd_content on the back
 * stack; any other code only toasts.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient.ResponseCallback;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Opens the reset step when the code is checked (200). The uuid from the response is passed on
 * for the reset request.
 */
class ForgetPayPwdVerifyCallback implements ResponseCallback {

	final ForgetPayPwdNextListener listener;
	/** Read and trimmed when the request is sent, so edits made while waiting are not carried forward. */
	private final String phone;
	ForgetPayPwdVerifyCallback(ForgetPayPwdNextListener listener) {
		this.listener = listener;
		this.phone = listener.fragment.phoneInput.getText().toString().trim();
	}
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		String responseText = response.result;
		if (JsonUtil.getResultInt("retCode", responseText) != 200) {
			ToastUtil.showShortToast(listener.fragment.getActivity(), "验证码错误");
			return;
		}
		// The uuid is passed on as read, whatever getString returns, and ResetPayPwdFragment
		// receives it unchecked.
		String uuid = JsonUtil.getString("uuid", responseText);
		Bundle args = new Bundle();
		args.putString("uuid", uuid);
		args.putString("phone", phone);
		// 进入设置新交易密码界面
		ResetPayPwdFragment fragment = new ResetPayPwdFragment();
		fragment.setArguments(args);
		// addToBackStack(null) lets back return to the code entry step. The tag
		// ForgetPayPwdFragment2 lets the fragment manager find the reset step later.
		listener.fragment.getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.ll_forgetpaypwd_content, fragment, "ForgetPayPwdFragment2").addToBackStack(null).commit();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showShortToast(listener.fragment.getActivity(), "网络错误");
	}
}
