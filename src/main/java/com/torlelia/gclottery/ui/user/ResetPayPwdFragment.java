/*
 * Checks a new pay password on the final recovery screen, then hands submission to
 * ResetPayPwdSubmitListener on the complete button. validatePassword stores the first grid's entry
 * in newPassword, which the listener then compares with the confirmation grid, so validatePassword
 * must run first. onResume registers this fragment as the current fragment of the host
 * ForgetPayPwdActivity.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.activity.ForgetPayPwdActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

/**
 * Last step of pay-password recovery. The phone and uuid come from ForgetPayPwdVerifyCallback, and the
 * new password is typed twice.
 */
public class ResetPayPwdFragment extends BaseFragment {
	private Button completeButton;
	/**
	 * Package-private so ResetPayPwdSubmitListener and ResetPayPwdCallback can read and clear both
	 * grids.
	 */
	GridPasswordView passwordInput, confirmInput;
	/**
	 * phone and uuid stay null when no arguments were set.
	 */
	String newPassword, phone, uuid;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		((ForgetPayPwdActivity) getActivity()).currentFragment = this;
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_forget_paypwd2, null);
		completeButton = (Button) rootView.findViewById(R.id.btn_foget_pay_complete);
		passwordInput = (GridPasswordView) rootView.findViewById(R.id.et_password);
		confirmInput = (GridPasswordView) rootView.findViewById(R.id.et_agin_password);
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Bundle data = getArguments();
		if (data != null) {
			phone = data.getString("phone");
			uuid = data.getString("uuid");
		}

		completeButton.setOnClickListener(new ResetPayPwdSubmitListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	final boolean validatePassword() {
		boolean result = false;
		// The grid's value is used as returned, with no trim, and only its length is checked, so
		// any six or more characters pass.
		newPassword = this.passwordInput.getPassWord();
		if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.showShortToast(getActivity(), "没有密码很危险的");
		}
		else if (newPassword.length() < 6) {
			ToastUtil.showShortToast(getActivity(), "密码格式不正确");
		}
		else {
			result = true;
		}
		return result;
	}
}
