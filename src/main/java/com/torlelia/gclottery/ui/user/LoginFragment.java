/*
 * Login screen: createView finds the form views, onResume restores the saved account through
 * refresh and wires clicks and text watchers, and onClick routes each control by id. A login click
 * validates the trimmed fields, hides the keyboard, shows loadingDialog and posts the credentials;
 * LoginCallback then closes that dialog and, on success, calls requestSignIn. Each clear icon
 * shows while its field has text, set by refresh on first display and by the watchers afterwards.
 */
package com.torlelia.gclottery.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.activity.FindPasswordActivity;
import com.torlelia.gclottery.ui.activity.RegisterActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.view.LoadingDialog;
import com.lidroid.xutils.a_2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginFragment extends BaseFragment implements
        View.OnClickListener {

    private TextView tvForgetPwd;
    private Button btnLogin;
    private Button btnRegister;
    ImageView ivUserClear;
    ImageView ivPwdClear;
    EditText etUsername;
    EditText etPassword;
    private Intent intent;
    private String username;
    private String password;
    /**
     * Created anew on each login click and dismissed by LoginCallback; null until the first click.
     */
    Dialog loadingDialog;
    /**
     * Loaded by refresh from preferences; a successful login stores an empty password, so
     * afterwards only the id is filled back in.
     */
    private String savedId, savedPassword;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.activity_login, null);
        btnLogin = (Button) rootView.findViewById(R.id.btn_login);
        btnRegister = (Button) rootView.findViewById(R.id.btn_regist);
        tvForgetPwd = (TextView) rootView.findViewById(R.id.tv_forgetPwd);
        etUsername = (EditText) rootView.findViewById(R.id.et_username);
        etPassword = (EditText) rootView.findViewById(R.id.et_password);
        ivUserClear = (ImageView) rootView.findViewById(R.id.iv_user_clear);
        ivPwdClear = (ImageView) rootView.findViewById(R.id.iv_pwd_clear);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // refresh runs before the text watchers are attached below, which is why it sets the clear
        // icons' visibility itself.
        refresh();
        // All five controls share this fragment as their listener; onClick tells them apart by
        // view id.
        int[] CLICK_IDS = new int[]{R.id.btn_login, R.id.btn_regist,
                R.id.tv_forgetPwd, R.id.iv_user_clear, R.id.iv_pwd_clear};
        for (int id : CLICK_IDS) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        etUsername.addTextChangedListener(new UserNameWatcher(this));
        etPassword.addTextChangedListener(new PasswordWatcher(this));
    }

    /**
     * 重新填入保存的账号和密码（HomeActivity.onResume调用）
     */
    public void refresh() {
        savedId = PrefsUtil.getStringFromFile(getActivity(), "id", "");
        savedPassword = PrefsUtil.getStringFromFile(getActivity(), "password", "");
        // When no id is stored nothing is touched, so text already in the fields stays; a password
        // is only restored together with an id.
        if (!TextUtils.isEmpty(savedId)) {
            etUsername.setText(savedId);
            ivUserClear.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(savedPassword)) {
                etPassword.setText(savedPassword);
                ivPwdClear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_clear:
                etUsername.setText("");
                ivUserClear.setVisibility(View.GONE);
                break;
            case R.id.iv_pwd_clear:
                etPassword.setText("");
                ivPwdClear.setVisibility(View.GONE);
                break;
            case R.id.tv_forgetPwd:
                intent = new Intent(getActivity(), FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                if (validateInput()) {
                    InputMethodManager imManager = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    // The dialog must exist before login is posted, since LoginCallback dismisses
                    // it on both success and failure.
                    showLoadingDialog();
                    login(etUsername.getText().toString().trim(),
                            etPassword.getText().toString().trim());
                }
                break;
            case R.id.btn_regist:
                intent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the username first, then the password, toasting only for the first empty one; both
     * are trimmed, so input of only spaces counts as empty. The trimmed values are also saved in
     * the username and password fields.
     */
    private boolean validateInput() {
        username = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showShortToast(getActivity(), "用户名不能为空");
            return false;
        }
        password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast(getActivity(), "密码不能为空");
            return false;
        }
        return true;
    }

    /**
     * Sends the two values as a JSON body to the login URL; the reply goes to LoginCallback, which
     * holds this fragment to reach its views and dialog.
     */
    public void login(String username, String password) {
        new a_2();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("username", username);
        paramMap.put("password", password);
        ApiClient.postJson(paramMap, ApiUrls.loginUrl,
                new LoginCallback(this));
    }

    /**
     * Posts an empty JSON body to the sign URL after a successful login; SilentCallback discards
     * the outcome, so a failed sign-in never reaches the user.
     */
    final void requestSignIn() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        ApiClient.postJson(paramMap, ApiUrls.signUrl, new SilentCallback(this));
    }

    /**
     * Cancelable, so back can close it while the request runs; the callback then dismisses it
     * again.
     */
    private void showLoadingDialog() {
        loadingDialog = LoadingDialog.createLoadingDialog(getActivity());
        loadingDialog.setTitle("正在登录...");
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

}
