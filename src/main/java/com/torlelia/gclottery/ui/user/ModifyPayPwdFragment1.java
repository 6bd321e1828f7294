/*
 * First of three trade-password steps: the old password is typed into a grid,
 * PayPwdNextClickListener checks its length and asks the server to verify it, and
 * PayPwdVerifyCallback shows step two on success. onResume records this fragment as the host
 * ModifyPayPwdActivity's currentFragment, so the host must be that activity.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.activity.ModifyPayPwdActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

/**
 * 输入旧交易密码
 */
public class ModifyPayPwdFragment1 extends BaseFragment {
	GridPasswordView pwdInput;
	private TextView btnNext;
	private TextView btnForgetPay;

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
	protected void initData(Bundle savedInstanceState) {
		// Needs createView to have run first, since both buttons are found there and would be null
		// otherwise.
		btnNext.setOnClickListener(new PayPwdNextClickListener(this));
		btnForgetPay.setOnClickListener(new ForgetPayPwdClickListener(this));

	}

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_modify_paypwd1, null);
		btnNext = (TextView) rootView.findViewById(R.id.btn_modifypay_next);
		btnForgetPay = (TextView) rootView.findViewById(R.id.tv_forgetPay);
		pwdInput = (GridPasswordView) rootView
				.findViewById(R.id.pay_password_mf1);
		// Focus goes to the grid and the soft keyboard is toggled so digits can be typed at once.
		pwdInput.requestFocus();
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		return rootView;
	}

}
