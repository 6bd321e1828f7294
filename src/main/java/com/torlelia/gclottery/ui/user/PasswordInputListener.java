/*
 * Watches the repeat grid on the confirm screen and submits once the completed entry equals the
 * first password; per-character changes are ignored.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;

class PasswordInputListener implements GridPasswordView.OnPasswordChangedListener {

	final ModifyPayPwdConfirmFragment fragment;

	PasswordInputListener(ModifyPayPwdConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPasswordChange(String pwd) {
	}

	@Override
	public void onPasswordComplete(String pwd) {
		// 输入长度与首次密码相同时才进行比较
		if (pwd.length() == fragment.firstPassword.length()) {
			// A same-length mismatch only shows a toast; the grid is not cleared.
			if (fragment.firstPassword.equals(pwd)) {
				fragment.submitTradePassword(pwd);
			}
			else {
				ToastUtil.showCustomToast(fragment.getActivity(), "密码不一致");
			}
		}
	}

}
