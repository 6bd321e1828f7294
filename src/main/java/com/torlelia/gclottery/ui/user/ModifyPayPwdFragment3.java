/*
 * Last trade-password step: the new password is typed again, PayPwdInputListener compares it with
 * the one from step two, and submitPayPwd sends the old, new and repeated values in a PUT answered
 * by SetPasswordCallback. The arguments carry the old password as "tradePassword" and the new one
 * as "tradePwdRepeat".
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.activity.ModifyPayPwdActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认新交易密码
 */
public class ModifyPayPwdFragment3 extends BaseFragment {
	private GridPasswordView pwdInput;
	String tradePassword;
	/**
	 * Holds the step-two password; it arrives under the "tradePwdRepeat" key but is sent as
	 * "newTradePassword".
	 */
	String newPassword;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		((ModifyPayPwdActivity) getActivity()).currentFragment = this;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_modify_paypwd3, null);
		pwdInput = (GridPasswordView) rootView
				.findViewById(R.id.pay_password_mf3);
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			tradePassword = bundle.getString("tradePassword");
			newPassword = bundle.getString("tradePwdRepeat");
		}

		// 交易密码监听
		pwdInput.setOnPasswordChangedListener(new PayPwdInputListener(this));
	}

	/**
	 * s is the confirmation just completed; PayPwdInputListener calls this only when it equals
	 * newPassword, so the last two map entries hold the same value.
	 */
	void submitPayPwd(String s) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("tradePassword", tradePassword);
		paramMap.put("newTradePassword", newPassword);
		paramMap.put("tradePwdRepeat",s);
		ApiClient.put(getActivity(), paramMap, ApiUrls.tradePasswordUrl, new SetPasswordCallback(this));
	}
}
