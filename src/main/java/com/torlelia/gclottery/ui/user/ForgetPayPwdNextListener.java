/*
 * Click handler for the next button of pay-password recovery. Once validatePhone passes and the
 * code field is not blank, it POSTs the phone and the trimmed code to the SMS check URL, and
 * ForgetPayPwdVerifyCallback handles the reply.
 */
package com.torlelia.gclottery.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class ForgetPayPwdNextListener implements View.OnClickListener {

	final ForgetPayPwdFragment fragment;

	ForgetPayPwdNextListener(ForgetPayPwdFragment fragment) {
		this.fragment = fragment;
	}

	// 该方法用于校验验证码

	@Override
	public void onClick(View v) {
		if (fragment.validatePhone()) {
			// A code of only spaces trims to empty and gets the reminder toast instead of a
			// request.
			if (!TextUtils.isEmpty(fragment.codeInput.getText().toString().trim())) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("mobile", fragment.phoneInput.getText().toString());
				params.put("smsCode", fragment.codeInput.getText().toString().trim());
				ApiClient.post(fragment.getActivity(), params, ApiUrls.smsCheckUrl, new ForgetPayPwdVerifyCallback(this));
			}
			else {
				ToastUtil.showShortToast(fragment.getActivity(), "验证码您是不是忘输入了呀");
			}
		}
	}
}
