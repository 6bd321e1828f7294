/*
 * Reports the outcome of the SMS send request made by sendVerifyCode. A 200 tells the user the
 * code was sent and lasts ten minutes, and a 500 shows a fixed error toast. Other codes show
 * nothing, and a network failure shows a network error toast.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient.ResponseCallback;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SendCodeResultCallback implements ResponseCallback {

	final ForgetPayPwdFragment fragment;
	SendCodeResultCallback(ForgetPayPwdFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		String responseText = response.result;
		// retCode is parsed from the JSON body of the reply text.
		int retCode = JsonUtil.getResultInt("retCode", responseText);

		if (retCode == 200)
			ToastUtil.showShortToast(fragment.getActivity(), "验证码获取成功,10分钟内有效");
		else if (retCode == 500) {
			ToastUtil.showShortToast(fragment.getActivity(), "注册错误");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showShortToast(fragment.getActivity(), "网络错误");
	}
}
