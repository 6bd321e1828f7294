/*
 * Validates the first trade-password entry. If it has at least six characters, it swaps in
 * ModifyPayPwdConfirmFragment carrying the entry under "tradePassword".
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.util.ToastUtil;

class ModifyPayPwdNextListener implements View.OnClickListener {

	final ModifyPayPwdFragment fragment;
	
	ModifyPayPwdNextListener(ModifyPayPwdFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(fragment.passwordInput.getPassWord())) {
			ToastUtil.showCustomToast(fragment.getActivity(), "密码不能为空哦");
		}
		else if (fragment.passwordInput.getPassWord().length() < 6) {
			ToastUtil.showCustomToast(fragment.getActivity(), "密码长度不够");
		}
		else {
			ModifyPayPwdConfirmFragment confirmFragment = new ModifyPayPwdConfirmFragment();
			Bundle args = new Bundle();
			args.putString("tradePassword", fragment.passwordInput.getPassWord());
			confirmFragment.setArguments(args);
			// Added to the back stack, so pressing back returns to this first entry screen.
			fragment.getActivity().getSupportFragmentManager().beginTransaction()
					.replace(R.id.ll_modify_content, confirmFragment, "FirstModifyPayPwd2").addToBackStack(null).commit();
		}
	}
	
}
