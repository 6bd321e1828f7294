/*
 * First step of changing a password: it checks the typed old password locally and then posts it to
 * the password check endpoint. The reply goes to ResetPwdStep2Callback, which receives this
 * fragment. A forgot-password link leaves the flow for the recovery screen. Each time the fragment
 * resumes, it registers itself as the hosting ResetPwdActivity's current fragment.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.activity.FindPasswordActivity;
import com.torlelia.gclottery.ui.activity.ResetPwdActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 功能描述:第一步：验证旧密码的界面
 */
public class ResetPasswordFragment extends BaseFragment {

    private Button nextButton;

    private TextView forgetPasswordView;

    /**
     * Package-visible, so same-package objects given this fragment, such as the step-two callback,
     * can read the old password field.
     */
    EditText oldPasswordInput;

    /**
     * Registers this fragment as the activity's current one each time this runs. getActivity() must be a
     * ResetPwdActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        ((ResetPwdActivity) getActivity()).currentFragment = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_reset_pwd1, null);
        oldPasswordInput = (EditText) rootView.findViewById(R.id.et_oldpwd);
        nextButton = (Button) rootView.findViewById(R.id.btn_next1);
        forgetPasswordView = (TextView) rootView.findViewById(R.id.tv_forgetPwd);

        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The trimmed text is tested twice, first for emptiness and then for format.
                // Submission happens only when both checks pass.
                if (TextUtils.isEmpty(oldPasswordInput.getText().toString().trim())) {
                    ToastUtil.showCustomToast(getActivity(), "密码为空");
                } else if (!ValidationUtil.isValidPassword(oldPasswordInput.getText().toString().trim())) {
                    ToastUtil.showCustomToast(getActivity(), "密码不合法");
                } else {
                    submitOldPassword();
                }
            }
        });

        forgetPasswordView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Forgot password leaves this flow: it opens the recovery screen and then finishes
                // through getActivity().
                Intent intent = new Intent(getActivity(), FindPasswordActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * 验证旧密码
     */
    final void submitOldPassword() {
        Map<String, Object> params = new HashMap<String, Object>();
        // The text is trimmed again at submission, so the value sent is the one that was
        // validated.
        params.put("password", oldPasswordInput.getText().toString().trim());
        // The reply is handled entirely by ResetPwdStep2Callback, which holds this fragment.
        ApiClient.post(getActivity(), params, ApiUrls.passwordCheckUrl, new ResetPwdStep2Callback(this));
    }
}
