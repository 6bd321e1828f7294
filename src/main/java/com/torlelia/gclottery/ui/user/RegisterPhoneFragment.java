/*
 * First registration step: it validates the phone number and the agreement checkbox, asks the
 * server whether the number is free, then requests an SMS code and starts a 60-second countdown on
 * the code button. The next button sends the phone and code to the SMS check endpoint. On a 200
 * reply it builds a bundle with the returned uuid and the trimmed phone. It then replaces the
 * registration content with RegisterPasswordFragment. Both buttons call validateInput first, and
 * the timer class shares the code button with the listener that starts it.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.util.ValidationUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 功能描述:注册的第一个页面
 */
public class RegisterPhoneFragment extends BaseFragment {

    private Button nextButton;

    private CheckBox agreementBox;

    private Button getCodeButton;

    EditText phoneInput;

    EditText codeInput;

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_register1, null);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        phoneInput = (EditText) rootView.findViewById(R.id.et_phone);
        codeInput = (EditText) rootView.findViewById(R.id.et_code);
        agreementBox = (CheckBox) rootView.findViewById(R.id.cb_agreement);
        getCodeButton = (Button) rootView.findViewById(R.id.btn_getphonecode);
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getCodeButton.setOnClickListener(new View.OnClickListener() {

            // Held by the listener and replaced on each valid click. The reply callbacks read this
            // field when they run, so they act on the most recently created timer.
            private RegisterCountDownTimer timer;

            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    // The timer runs 60,000 ms in total with a tick every 1,000 ms, but it starts
                    // only after the availability check returns 200.
                    timer = new RegisterCountDownTimer(60 * 1000, 1 * 1000);
                    // 发送请求
                    ApiClient.get(getActivity(), ApiUrls.registerMobileUrl + phoneInput.getText().toString(), new ApiClient.ResponseCallback() {

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            String response = responseInfo.result;
                            int retCode = JsonUtil.getResultInt("retCode", response);
                            // A 200 code means the number is free, so the countdown starts and the
                            // SMS code is requested. Any other code is reported as an already
                            // registered number.
                            if (retCode == 200) {
                                timer.start();

                                requestSmsCode();
                            } else {
                                ToastUtil.showShortToast(getActivity(), "您的手机号码已经被注册过了哦,换个试试吧");
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // On a network failure onFinish is called directly, which sets the
                            // retry label and makes the button clickable without the timer having
                            // started.
                            timer.onFinish();
                            ToastUtil.showShortToast(getActivity(), "网络错误");
                        }
                    });
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    // The code is checked here only for being empty after trim; whether it is
                    // correct is left to the server.
                    if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                        ToastUtil.showShortToast(getActivity(), "验证码您好像忘输入了");
                    } else {
                        Map<String, Object> params = new HashMap<String, Object>();
                        // The mobile parameter is sent untrimmed, while the phone handed to the
                        // next step is trimmed.
                        params.put("mobile", phoneInput.getText().toString());
                        params.put("smsCode", codeInput.getText().toString().trim());
                        // The phone whose code is checked, read before the reply can come.
                        final String phone = phoneInput.getText().toString().trim();
                        ApiClient.post(getActivity(), params, ApiUrls.smsCheckUrl, new ApiClient.ResponseCallback() {

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                ToastUtil.showShortToast(getActivity(), "网络错误");
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                String response = responseInfo.result;
                                int retCode = JsonUtil.getResultInt("retCode", response);
                                // A 200 code carries a uuid, which goes to the next step with the
                                // phone under the keys RegisterPasswordFragment reads. A 500 code
                                // means a wrong code, and other codes show nothing.
                                if (retCode == 200) {
                                    String uuid = JsonUtil.getString("uuid", response);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("uuid", uuid);
                                    bundle.putString("phone", phone);

                                    RegisterPasswordFragment fragment = new RegisterPasswordFragment();
                                    fragment.setArguments(bundle);
                                    // 跳转页面
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.ll_regist_content, fragment, "RegisterFragment2").commit();
                                } else if (retCode == 500) {
                                    ToastUtil.showShortToast(getActivity(), "验证码错误");
                                }
                            }
                        });

                    }
                }
            }
        });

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

    /**
     * 发送手机验证码
     */
    final void requestSmsCode() {
        // 请求获取验证码
        Map<String, Object> p = new HashMap<String, Object>();
        // The number is sent untrimmed. A 200 reply shows that the code is valid for 10 minutes, a
        // 500 reply shows the already-registered message, and other codes show nothing.
        p.put("mobile", phoneInput.getText().toString());
        ApiClient.post(getActivity(), p, ApiUrls.smsSendUrl, new ApiClient.ResponseCallback() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String response = responseInfo.result;
                int retCode = JsonUtil.getResultInt("retCode", response);
                if (retCode == 200) {
                    ToastUtil.showShortToast(getActivity(), "验证码获取成功,10分钟内有效");
                } else if (retCode == 500) {
                    ToastUtil.showShortToast(getActivity(), "您的手机号码已经被注册过了哦,换个试试吧");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showShortToast(getActivity(), "网络错误");
            }

        });
    }

    /**
     * @return 检查输入的值是否都是正确的
     */
    final boolean validateInput() {
        String phone = phoneInput.getText().toString();
        boolean res = false;
        // The checks run in this order: empty, phone format, then agreement. Only the first
        // failure shows its toast, and true is returned only when all three pass.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showCustomToast(getActivity(), "注册账号不能为空");
        } else if (!ValidationUtil.isPhoneNumber(phone)) {
            ToastUtil.showCustomToast(getActivity(), "请输入正确的手机号");
        } else if (!agreementBox.isChecked()) {
            ToastUtil.showCustomToast(getActivity(), "同意协议才能注册");
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Countdown shown on the code button. It disables the button on each tick and re-enables it
     * with a retry label when it finishes.
     */
    class RegisterCountDownTimer extends CountDownTimer {

        public RegisterCountDownTimer(long millisInFuture, long countDownInterval) {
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
            // Whole seconds by integer division: 59,400 ms left shows as "59秒".
            getCodeButton.setText("" + (millisUntilFinished / 1000) + "秒");
        }
    }
}
