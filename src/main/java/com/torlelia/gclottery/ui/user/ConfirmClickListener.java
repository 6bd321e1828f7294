/*
 * Confirm-button handler for the last reset step. It compares the fragment's newPassword with the
 * trimmed repeat input, then either shows a mismatch toast or calls submitReset to send the
 * request.
 */
package com.torlelia.gclottery.ui.user;

import android.view.View;

import com.torlelia.gclottery.util.ToastUtil;

class ConfirmClickListener implements View.OnClickListener {
	final ResetPwdConfirmFragment fragment;

	ConfirmClickListener(ResetPwdConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		//检查两次密码输入是否一致
		if (!fragment.newPassword.equals(fragment.repeatInput.getText().toString().trim())) {
			ToastUtil.showShortToast(fragment.getActivity(), "两次密码不一致");
			//一致则提交服务器更改
		} else
			fragment.submitReset();
	}
}
