/*
 * Second screen of login-password recovery. It reads the uuid and phone from its arguments, shows
 * two password fields and wires the complete button to FindPwdSubmitListener. That listener calls
 * validatePassword, which stores the trimmed first entry in newPassword. Only then does the
 * listener compare newPassword with the confirmation, so validatePassword must run before
 * newPassword is read. On creation the fragment also recolours a text view in the host activity's
 * layout, not in its own.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

public class FindPwdFragment extends BaseFragment {

	private Button completeButton;
	/**
	 * Package-private so FindPwdSubmitListener and FindPwdResultCallback can read and clear the
	 * inputs.
	 */
	EditText	passwordInput,confirmInput;
	/**
	 * newPassword is set only by validatePassword; mobile and uuid stay null when no arguments
	 * were given.
	 */
	String mobile, newPassword, uuid;
	private TextView resetPwdText;
	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_find_password2, null);
		passwordInput = (EditText) rootView.findViewById(R.id.et_password);
		confirmInput = (EditText) rootView.findViewById(R.id.et_agin_password);
		completeButton = (Button) rootView.findViewById(R.id.btn_findpwd_complete);
		// Found through the activity, so the host layout must contain tv_reset_pwd for the
		// recolouring below to work.
		resetPwdText = (TextView) getActivity().findViewById(R.id.tv_reset_pwd);
		resetPwdText.setTextColor(getActivity().getResources().getColor(R.color.reg_text_color));
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Bundle data  = getArguments();
		if (data != null) {
			uuid = data.getString("uuid");
			mobile = data.getString("phone");
		}
		completeButton.setOnClickListener(new FindPwdSubmitListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
	
	final boolean validatePassword() {
		boolean result = false;
		// Trimmed, so "  abc123 " is checked and later sent as "abc123".
		newPassword = this.passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(newPassword)) {
			ToastUtil.showShortToast(getActivity(), "没有密码很危险的");
		}
		else if (!ValidationUtil.isValidPassword(newPassword)) {
			ToastUtil.showShortToast(getActivity(), "密码为6-16位数字与字母组合");
		}
		else {
			result = true;
		}
		return result;
	}

}
