/*
 * Next-button handler for NewPasswordFragment. Empty or invalid trimmed input shows a toast, and
 * only input that passes both checks and fragment.checkPassword opens the confirm step.
 */
package com.torlelia.gclottery.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.util.ValidationUtil;

class NextClickListener implements View.OnClickListener {
	final NewPasswordFragment fragment;

	NextClickListener(NewPasswordFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The input is trimmed before every check, so leading or trailing spaces never count toward
	 * the password.
	 */
	@Override
	public void onClick(View v) {
		//检验输入的密码长度
		if (TextUtils.isEmpty(fragment.passwordInput.getText().toString().trim()))
		//若长度为0，提示密码为空
			ToastUtil.showShortToast(fragment.getActivity(), "密码为空");
		//若长度合法，再判断输入的密码合法性
		else if (!ValidationUtil.isValidPassword(fragment.passwordInput.getText().toString().trim())){
			//若密码合法性判断错误，提示密码不合法
	
			ToastUtil.showShortToast(fragment.getActivity(), "密码不合法");
		}else if(fragment.checkPassword())
			fragment.openConfirmFragment();  //打开下一个界面(输入确认密码的界面)
	}
}
