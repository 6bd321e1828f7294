/*
 * Handles the reply to the pay-password reset PUT, reaching the fragment through the submit
 * listener. A 200 shows a toast, broadcasts FROGETPAYFRAGMENT and finishes the activity. A 500
 * shows a fixed failure toast and clears both grids, and other codes do nothing. Both success and
 * failure return early once the fragment has no activity.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;

import com.torlelia.gclottery.network.ApiClient.ResponseCallback;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ResetPayPwdCallback implements ResponseCallback {

	final ResetPayPwdSubmitListener listener;

	ResetPayPwdCallback(ResetPayPwdSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// The screen was left before the reply came: there is nothing to update.
		if (listener.fragment.getActivity() == null)
			return;
		String responseText = response.result;
		int retCode = JsonUtil.getResultInt("retCode", responseText);

		if (retCode == 200) {
			ToastUtil.showShortToast(listener.fragment.getActivity(), "修改成功");
			listener.fragment.getActivity().sendBroadcast(new Intent("FROGETPAYFRAGMENT"));
			listener.fragment.getActivity().finish();
		}
		else if (retCode == 500) {
			@SuppressWarnings("unused")
			String msg = JsonUtil.getResultString("retMsg", responseText);
			ToastUtil.showShortToast(listener.fragment.getActivity(), "修改失败,再试一次吧");
			// 清空密码
			listener.fragment.passwordInput.clearPassword();
			listener.fragment.confirmInput.clearPassword();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Same check as in onSuccess: a fragment with no activity has no context for the toast.
		if (listener.fragment.getActivity() == null)
			return;
		ToastUtil.showShortToast(listener.fragment.getActivity(), "网络错误");
	}

}
