/*
 * Second step of setting the trade password. It receives the first entry under "tradePassword" in
 * its arguments and shows a grid input for the repeat. PasswordInputListener compares the
 * completed repeat with firstPassword and, on a match, calls submitTradePassword, which POSTs both
 * values. SetPayPwdCallback handles the reply, and onResume registers this fragment as the current
 * fragment of the host ModifyPayPwdActivity.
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

public class ModifyPayPwdConfirmFragment extends BaseFragment {

	/**
	 * Stays null when no arguments were set; PasswordInputListener reads its length, so it must be
	 * set before the repeat is completed.
	 */
	String firstPassword;
	private GridPasswordView confirmInput;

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
		rootView = inflater.inflate(R.layout.firstfragment_modify_paypwd3, null);
		confirmInput = (GridPasswordView) rootView.findViewById(R.id.pay_password_mf2);
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			this.firstPassword = args.getString("tradePassword");
		}
		confirmInput.setOnPasswordChangedListener(new PasswordInputListener(this));
	}
	
	void submitTradePassword(String confirmPassword) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradePassword", this.firstPassword);
		params.put("tradePwdRepeat", confirmPassword);
		ApiClient.post(getActivity(), params, ApiUrls.tradePasswordUrl, new SetPayPwdCallback(this));
	}
}
