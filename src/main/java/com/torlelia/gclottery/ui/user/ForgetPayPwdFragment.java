/*
 * First step of pay-password recovery: the user enters a phone number, requests an SMS code and
 * types it back. SendCodeListener drives the send-code button: it checks the number with
 * validatePhone and asks whether it is registered. The callback for that check calls
 * sendVerifyCode and starts or resets the shared SmsCountDownTimer. ForgetPayPwdNextListener
 * drives the next button and checks the code. onResume registers this fragment as the current
 * fragment of the host ForgetPayPwdActivity, so the host must be that activity or the cast fails.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.activity.ForgetPayPwdActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ForgetPayPwdFragment extends BaseFragment {

	private Button nextButton, sendCodeButton;
	private TextView titleText;
	/**
	 * Package-private so the listeners and callbacks can read the typed phone and code.
	 */
	EditText phoneInput, codeInput;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		((ForgetPayPwdActivity) getActivity()).currentFragment = this;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_forget_paypwd1, null);
		// The title bar is in the activity's layout, so it is found through getActivity rather
		// than rootView.
		titleText = (TextView) getActivity().findViewById(R.id.titlebar_content);
		nextButton = (Button) rootView.findViewById(R.id.btn_foget_pay);
		sendCodeButton = (Button) rootView.findViewById(R.id.btn_get_code);

		phoneInput = (EditText) rootView.findViewById(R.id.et_phone);
		codeInput = (EditText) rootView.findViewById(R.id.et_code);

		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		titleText.setText("找回交易密码");
		nextButton.setOnClickListener(new ForgetPayPwdNextListener(this));
		sendCodeButton.setOnClickListener(new SendCodeListener(this));

	}

	/**
	 * Counts down on the send-code button; SendCodeListener builds it with 60000 ms and 1000 ms
	 * ticks.
	 */
	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 恢复可点击状态
			sendCodeButton.setText("获取验证码");
			// ForgetPayPwdPhoneCheckCallback also calls this directly on a network failure, so the button
			// resets without the timer ever running.
			sendCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			sendCodeButton.setClickable(false);
			// Integer division gives whole seconds: 59999 ms shows as "59秒".
			sendCodeButton.setText(millisUntilFinished / 1000 + "秒");

		}
	}

	/**
	 * Sends the untrimmed phone. The only caller is ForgetPayPwdPhoneCheckCallback, after the number is
	 * confirmed as registered.
	 */
	final void sendVerifyCode() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", phoneInput.getText().toString());
		ApiClient.post(getActivity(), params, ApiUrls.smsSendUrl, new SendCodeResultCallback(this));
	}

	final boolean validatePhone() {
		boolean result = false;
		// Not trimmed, unlike the password and code inputs, so a trailing space reaches
		// ValidationUtil as typed.
		String phone = this.phoneInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showShortToast(getActivity(), "手机号不能为空");
		}
		else if (!ValidationUtil.isPhoneNumber(phone)) {
			ToastUtil.showShortToast(getActivity(), "请输入正确的手机号");
		}
		else {
			result = true;
		}
		return result;
	}
}
