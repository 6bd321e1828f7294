/*
 * First step of setting the trade password: a grid input plus a next button handled by
 * ModifyPayPwdNextListener, which checks the entry and moves to ModifyPayPwdConfirmFragment. The
 * grid is package-private so that listener can read it. onResume registers this fragment as the
 * current fragment of the host ModifyPayPwdActivity.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.activity.ModifyPayPwdActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

public class ModifyPayPwdFragment extends BaseFragment {
	private Button nextButton;
	private TextView forgetLink;
	GridPasswordView passwordInput;

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.firstfragment_modify_paypwd1, null);
		nextButton = (Button) rootView.findViewById(R.id.btn_modifypay_next);
		forgetLink = (TextView) rootView.findViewById(R.id.tv_forgetPay);
		passwordInput = (GridPasswordView) rootView.findViewById(R.id.pay_password_mf1);
		// Focus is requested before the keyboard is forced open, so typing goes straight into the
		// password grid.
		passwordInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
		imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		((ModifyPayPwdActivity) getActivity()).currentFragment = this;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		nextButton.setOnClickListener(new ModifyPayPwdNextListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
}
