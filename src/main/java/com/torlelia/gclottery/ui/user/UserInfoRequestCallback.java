/*
 * Handles the user-info reply for UserCenterFragment. On 200 it parses the userInfo object with
 * Gson into the fragment's user and caches the raw JSON in preferences under "user" for
 * UserInfoDisplayFragment. It then fills the nickname and balance views. A 500 code or a transport
 * failure shows the error view instead, and the retry listener clears that view and reloads.
 */
package com.torlelia.gclottery.ui.user;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.User;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoRequestCallback implements ApiClient.ResponseCallback {
    final UserCenterFragment owner;

    UserInfoRequestCallback(UserCenterFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The loading overlay is cleared before the code is checked, so it is gone for both 200
        // and 500.
        this.owner.progressLayout.setBackgroundColor(Color.TRANSPARENT);
        this.owner.progressLayout.setVisibility(View.GONE);
        int retCode = JsonUtil.getResultInt("retCode", response.result);
        if(retCode == 200) {
            try {
                // The userInfo value is cached as the raw JSON text, not as a re-serialised User,
                // so the cache keeps whatever fields the server sent.
                String userJson = new JSONObject(response.result).optString("userInfo");
                Gson gson = new Gson();
                this.owner.user = gson.fromJson(userJson, User.class);
                PrefsUtil.putStringInFile(this.owner.context, "user", userJson);
                // The nickname is applied only when non-empty, so a blank one leaves the view's
                // current text in place.
                if(!TextUtils.isEmpty(this.owner.user.getNickname())) {
                    this.owner.usernameView.setText(this.owner.user.getNickname());
                }

                // The balance is truncated toward zero for display. For example, 12.9 shows as 12
                // and -0.5 shows as 0.
                this.owner.balanceView.setText(String.valueOf(new Float(this.owner.user.getBalance()).intValue()));
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
        }
        else if(retCode == 500) {
            ToastUtil.showShortToast(this.owner.getActivity(), "获取用户信息失败");
            this.owner.errorView.setVisibility(View.VISIBLE);
            this.owner.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        this.owner.errorView.setVisibility(View.VISIBLE);
        this.owner.progressLayout.setVisibility(View.VISIBLE);
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.requestFailed = true;
    }
}
