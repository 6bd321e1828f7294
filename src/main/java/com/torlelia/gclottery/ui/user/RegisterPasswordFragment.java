/*
 * Second registration step: it takes the phone and uuid passed by the phone step, checks the
 * password and its repeat, and posts all four values to the register endpoint. On success it
 * stores the phone and the returned token in preferences and finishes the activity. When it is
 * created it also recolours the activity's set-password step label.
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
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.util.ValidationUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 功能描述:注册的第2个页面
 */
public class RegisterPasswordFragment extends BaseFragment {

    private Button completeButton;

    private TextView titleView;

    EditText passwordInput;

    EditText repeatPasswordInput;

    /**
     * Filled by validatePassword with the trimmed input; the click handler reads it only after
     * that call returns true.
     */
    String password;

    /**
     * phone and uuid come from the arguments bundle and remain null when the fragment has no
     * arguments.
     */
    String phone;

    String uuid;

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_register2, null);
        completeButton = (Button) rootView.findViewById(R.id.btn_regist_complete);
        passwordInput = (EditText) rootView.findViewById(R.id.et_password);
        repeatPasswordInput = (EditText) rootView.findViewById(R.id.et_agin_password);
        // Looked up through getActivity() rather than rootView, so tv_setpwd has to be found outside this
        // fragment's own layout. Its colour changes when this step shows.
        titleView = (TextView) getActivity().findViewById(R.id.tv_setpwd);
        titleView.setTextColor(getActivity().getResources().getColor(R.color.reg_text_color));
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The keys "phone" and "uuid" are the ones RegisterPhoneFragment puts in the bundle
            // before it replaces itself with this fragment.
            phone = bundle.getString("phone");
            uuid = bundle.getString("uuid");
        }
        completeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // validatePassword must run first, because it assigns password, which the
                // comparison below dereferences.
                if (validatePassword()) {
                    // Both sides are trimmed, so "abc123 " matches "abc123". On a mismatch only
                    // the repeat field is cleared.
                    if (!password.equals(repeatPasswordInput.getText().toString().trim())) {
                        ToastUtil.showShortToast(getActivity(), "密码不一致，请重新输入");
                        repeatPasswordInput.setText("");
                    } else {
                        // 发送请求
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("mobile", phone);
                        params.put("password", password);
                        // The repeat value is sent trimmed, and at this point it equals password.
                        params.put("pwdRepeat", repeatPasswordInput.getText().toString().trim());
                        params.put("uuid", uuid);
                        ApiClient.post(getActivity(), params, ApiUrls.registerUrl, new ApiClient.ResponseCallback() {

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                String response = responseInfo.result;
                                // The token is read before the code is checked, but it is used
                                // only in the 200 branch.
                                String token = JsonUtil.getString("token", response);
                                int retCode = JsonUtil.getResultInt("retCode", response);
                                // A 200 code means success. A 500 code shows a toast and clears
                                // both password fields, and any other code does nothing visible.
                                if (retCode == 200) {
                                    // 保存phone和token
                                    PrefsUtil.putStringInFile(getActivity(), "id", phone);
                                    PrefsUtil.putStringInFile(getActivity(), "token", token);
                                    // 关闭页面
                                    getActivity().finish();
                                } else if (retCode == 500) {
                                    JsonUtil.getResultString("retMsg", response);
                                    ToastUtil.showShortToast(getActivity(), "注册失败,可能密码太简单了哦");
                                    passwordInput.setText("");
                                    repeatPasswordInput.setText("");
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                ToastUtil.showShortToast(getActivity(), "网络错误");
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

    final boolean validatePassword() {
        password = passwordInput.getText().toString().trim();
        boolean res = false;
        // The check runs after trimming, so input of only spaces counts as empty and gets the
        // empty-password message.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(getActivity(), "没有密码很危险的");
        } else if (!ValidationUtil.isValidPassword(password)) {
            ToastUtil.showShortToast(getActivity(), "密码格式不正确");
        } else {
            res = true;
        }
        return res;
    }
}
