/*
 * Click handler for the recovery complete button. It validates the first password, checks the
 * confirmation against it, then PUTs both, with the uuid and phone, to the forget-password URL.
 */
package com.torlelia.gclottery.ui.user;

import android.view.View;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class FindPwdSubmitListener implements View.OnClickListener {

	final FindPwdFragment fragment;

	FindPwdSubmitListener(FindPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.validatePassword()) {
			// validatePassword has just set newPassword. The confirmation is trimmed the same way,
			// so "abc123 " matches "abc123"; on a mismatch only the confirmation is cleared.
			if (!fragment.newPassword.equals(fragment.confirmInput.getText().toString().trim())) {
				ToastUtil.showCustomToast(fragment.getActivity(), "密码不一致，请重新输入");
				fragment.confirmInput.setText("");
			}
			else {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("newPassword", fragment.newPassword);
				params.put("pwdRepeat", fragment.confirmInput.getText().toString().trim());
				params.put("uuid", fragment.uuid);
				params.put("mobile", fragment.mobile);
				ApiClient.put(fragment.getActivity(), params, ApiUrls.forgetPasswordUrl, new FindPwdResultCallback(this));
			}
		}
	}
}
