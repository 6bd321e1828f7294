/*
 * Second trade-password step: it takes the verified old password from its arguments under
 * "tradePassword", collects a new one in the grid, and PayPwdSecondNextListener checks it and
 * opens the confirmation step. Like the other steps, it records itself as the host activity's
 * currentFragment on resume.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.activity.ModifyPayPwdActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

/**
 * 输入新交易密码
 */
public class ModifyPayPwdFragment2 extends BaseFragment {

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

	GridPasswordView pwdInput;
	private Button btnNext;
	/**
	 * Stays null when the fragment was made without arguments; it is passed on unchanged to step
	 * three.
	 */
	String oldPassword;

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_modify_paypwd2, null);
		btnNext = (Button) rootView.findViewById(R.id.btn_modifypay_next2);
		pwdInput = (GridPasswordView) rootView
				.findViewById(R.id.pay_password_mf2);
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			oldPassword = bundle.getString("tradePassword");
		}
		btnNext.setOnClickListener(new PayPwdSecondNextListener(this));

	}
}
