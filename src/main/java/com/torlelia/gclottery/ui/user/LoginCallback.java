/*
 * Handles the login response: it closes the loading dialog first in every case, then on retCode
 * 200 stores the account id and token, swaps the home content for the user center and sends a
 * sign-in request, and on 500 shows the server message and clears the password box. It uses the
 * fragment's views and dialog directly, so loadingDialog must already exist when the login is
 * posted.
 */
package com.torlelia.gclottery.ui.user;

import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.activity.HomeActivity;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class LoginCallback implements ApiClient.ResponseCallback {
    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.loadingDialog.dismiss();
        ToastUtil.showShortToast(fragment.getActivity(), "登录失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        fragment.loadingDialog.dismiss();
        // Any retCode other than 200 or 500 leaves the form as typed, with only the dialog closed.
        int retCode = JsonUtil.getResultInt("retCode", result);
        if (retCode == 200) {
            PrefsUtil.putStringInFile(fragment.getActivity(), "id", fragment.etUsername.getText()
                    .toString().trim());
            // The password is not kept on the device; this also clears one kept before.
            PrefsUtil.putStringInFile(fragment.getActivity(), "password", "");
            String token = JsonUtil.getString("token", result);
            PrefsUtil.putStringInFile(fragment.getActivity(), "token", token);
            // The token is kept both in preferences and in the static ApiUrls.token, and is set
            // before requestSignIn runs below.
            ApiUrls.token = token;
            fragment.getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new UserCenterFragment(), "UserCenter")
                    .commit();
            ((HomeActivity) fragment.context).titleBar.setVisibility(View.GONE);
            fragment.requestSignIn();
        } else if (retCode == 500) {
            String retMsg = JsonUtil.getResultString("retMsg", result);
            ToastUtil.showShortToast(fragment.getActivity(), retMsg);
            fragment.etPassword.setText("");
        }
    }

}
