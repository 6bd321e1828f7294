/*
 * Handles the reply to the trade-password POST from ModifyPayPwdConfirmFragment. A 200 shows a
 * success toast and calls the activity's onBackPressed, and a 500 shows a fixed error toast. Other
 * codes do nothing, and a network failure shows a network error toast.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient.ResponseCallback;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SetPayPwdCallback implements ResponseCallback {

	final ModifyPayPwdConfirmFragment fragment;
	
	SetPayPwdCallback(ModifyPayPwdConfirmFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		String responseText = response.result;
		int retCode = JsonUtil.getResultInt("retCode", responseText);
		if (retCode == 200) {
			ToastUtil.showCustomToast(fragment.getActivity(), "密码设置成功");
			// Unlike the recovery callbacks, success here does not finish the activity.
			fragment.getActivity().onBackPressed();
		}
		else if (retCode == 500) {
			@SuppressWarnings("unused")
			String msg = JsonUtil.getResultString("retMsg", responseText);
			// The repeat grid keeps its content after this error.
			ToastUtil.showCustomToast(fragment.getActivity(), "交易密码错误");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showShortToast(fragment.getActivity(), "网络错误");
	}
}
