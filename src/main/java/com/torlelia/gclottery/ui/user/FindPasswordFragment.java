/*
 * First step of password recovery: it inflates a phone field, a code field and two buttons, and
 * hands both button clicks to listener objects that receive this fragment. Those objects can reach
 * the package-visible members: the fields, the phone check, the SMS request and the countdown
 * timer class. The timer class ties the code button's text and clickability to a running
 * countdown.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 功能描述:找回密码的第一个页面
 */
public class FindPasswordFragment extends BaseFragment {

    /**
     * Package-visible, as is codeInput, so same-package objects holding this fragment can read
     * what the user typed.
     */
    EditText phoneInput;

    EditText codeInput;

    private Button nextButton;

    private Button getCodeButton;

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_find_password1, null);
        getCodeButton = (Button) rootView.findViewById(R.id.btn_timecode);
        phoneInput = (EditText) rootView.findViewById(R.id.et_phone);
        codeInput = (EditText) rootView.findViewById(R.id.et_code);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each listener is constructed with this fragment, so its click handling runs against this
        // fragment's views and package-visible methods.
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));

        nextButton.setOnClickListener(new VerifyClickListener(this));
    }

    /**
     * Countdown for the code button. While it ticks, the button cannot be clicked and shows the
     * seconds left. When it finishes, the button is clickable again and shows a retry label.
     */
    class FindPasswordCountDownTimer extends CountDownTimer {

        public FindPasswordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新验证");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setClickable(false);
            // Integer division truncates to whole seconds: 59,400 ms left gives 59 and the label
            // "59秒".
            getCodeButton.setText("" + (millisUntilFinished / 1000) + "秒");
        }
    }

    /**
     * 发送手机验证码
     */
    final void requestSmsCode() {
        // 请求获取验证码
        Map<String, Object> p = new HashMap<String, Object>();
        // The phone text is sent exactly as typed, with no trim and no check here. The number is
        // not validated in this method, so callers decide whether validatePhone runs first.
        p.put("mobile", phoneInput.getText().toString());
        // FindPwdSendCodeCallback receives this fragment to handle the send result.
        ApiClient.post(getActivity(), p, ApiUrls.smsSendUrl, new FindPwdSendCodeCallback(this));
    }

    /**
     * @return 检查输入的手机号是否正确
     */
    final boolean validatePhone() {
        // The text is not trimmed. Input of only spaces is therefore not empty, passes the first
        // check, and is judged by ValidationUtil.isPhoneNumber instead.
        String phone = phoneInput.getText().toString();
        boolean res = false;
        // The empty case is tested first so it gets its own message. The result is true only when
        // the text is non-empty and passes the phone-number check, and false with one toast
        // otherwise.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getActivity(), "手机不能为空");
        } else if (!ValidationUtil.isPhoneNumber(phone)) {
            ToastUtil.showShortToast(getActivity(), "手机号不正确");
        } else {
            res = true;
        }
        return res;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause, keyed by the simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
