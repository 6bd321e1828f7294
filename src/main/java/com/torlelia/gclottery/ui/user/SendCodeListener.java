/*
 * Handles the send-code tap: once validatePhone passes, it builds a fresh countdown and GETs the
 * registered-mobile URL with the untrimmed phone appended, leaving the rest to
 * ForgetPayPwdPhoneCheckCallback.
 */
package com.torlelia.gclottery.ui.user;

import android.view.View;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;

/**
 * countDownTimer is shared with ForgetPayPwdPhoneCheckCallback, which starts or resets it.
 */
class SendCodeListener implements View.OnClickListener {

	 ForgetPayPwdFragment.SmsCountDownTimer countDownTimer;
	
	final ForgetPayPwdFragment fragment;
	SendCodeListener(ForgetPayPwdFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.validatePhone()) {
			// A new timer is made on every valid tap and is not started here.
			countDownTimer = fragment.new SmsCountDownTimer(60*1000, 1000);
			ApiClient.get(fragment.getActivity(), ApiUrls.registerMobileUrl + fragment.phoneInput.getText().toString(), new ForgetPayPwdPhoneCheckCallback(this));
		}
	}

}
