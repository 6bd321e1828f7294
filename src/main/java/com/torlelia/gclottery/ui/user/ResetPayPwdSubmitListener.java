/*
 * Click handler for the final pay-password recovery step. Once validatePassword passes and both
 * grids match, it PUTs the phone, new password, repeat and uuid to the trade-password-forget URL,
 * and ResetPayPwdCallback handles the reply.
 */
package com.torlelia.gclottery.ui.user;

import android.view.View;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class ResetPayPwdSubmitListener implements View.OnClickListener {

	final ResetPayPwdFragment fragment;
	
	ResetPayPwdSubmitListener(ResetPayPwdFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.validatePassword()) {
			// An exact comparison with no trimming; on a mismatch only the confirmation grid is
			// cleared.
			if (!fragment.newPassword.equals(fragment.confirmInput.getPassWord())) {
				ToastUtil.showShortToast(fragment.getActivity(), "密码不一致，请重新输入");
				fragment.confirmInput.clearPassword();
			}
			else {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("mobile", fragment.phone);
				params.put("newTradePassword", fragment.newPassword);
				params.put("tradePwdRepeat", fragment.confirmInput.getPassWord());
				params.put("uuid", fragment.uuid);

				ApiClient.put(fragment.getActivity(), params, ApiUrls.tradePasswordForgetUrl, new ResetPayPwdCallback(this));
			}
		}
	}
	
}
