/*
 * Handles the server reply to the password-reset PUT, reaching the fragment through the submit
 * listener that created it. A retCode of 200 stores the phone under "id", clears the stored token,
 * broadcasts FINDPWDFRAGMENT and finishes the activity. A 500 shows the server's retMsg and
 * empties both password fields, and any other code gets no feedback.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;

import com.torlelia.gclottery.network.ApiClient.ResponseCallback;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class FindPwdResultCallback implements ResponseCallback {

	final FindPwdSubmitListener listener;

	FindPwdResultCallback(FindPwdSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		String responseText = response.result;
		int retCode = JsonUtil.getResultInt("retCode", responseText);
		if (retCode == 200) {
			PrefsUtil.putStringInFile(listener.fragment.getActivity(), "id", listener.fragment.mobile);
			PrefsUtil.putStringInFile(listener.fragment.getActivity(), "token", "");
			ToastUtil.showShortToast(listener.fragment.getActivity(), "密码修改成功");
			listener.fragment.getActivity().sendBroadcast(new Intent("FINDPWDFRAGMENT"));
			listener.fragment.getActivity().finish();
		}
		else if (retCode == 500) {
			String retMsg = JsonUtil.getResultString("retMsg", responseText);
			ToastUtil.showShortToast(listener.fragment.getActivity(), retMsg);
			// 清空输入框
			listener.fragment.passwordInput.setText("");
			listener.fragment.confirmInput.setText("");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure leaves both inputs as typed, so the user can tap complete again.
		ToastUtil.showShortToast(listener.fragment.getActivity(), "网络错误");
	}
}
