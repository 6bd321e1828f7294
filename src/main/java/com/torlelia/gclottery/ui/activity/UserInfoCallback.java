/*
 * Updates GameActivity from the user-info reply. The "userInfo" field of the JSON is parsed with
 * Gson into a User, and its balance, truncated to int, is shown in tvNiub. A balance of 0 makes
 * goButton neither focusable nor clickable. Malformed outer JSON only logs a stack trace; a
 * network failure also shows a short toast.
 */
package com.torlelia.gclottery.ui.activity;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.User;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements ApiClient.ResponseCallback {
    final GameActivity activity;

    UserInfoCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        try {
            JSONObject jsonObject = new JSONObject(info.result);
            // optString gives an empty string when the key is missing, so the parsed User may be
            // null; the null check below covers that.
            String userInfo = jsonObject.optString("userInfo");
            Gson gson = new Gson();
            User user = gson.fromJson(userInfo, User.class);
            if(user != null ){
                int balance = (int) user.getBalance();             
                activity.tvNiub.setText(String.valueOf(balance));
                // The check uses the truncated balance and only turns the button off; this method
                // never turns it back on for a positive balance.
                if(balance == 0){
                	activity.goButton.setFocusable(false);
                	activity.goButton.setClickable(false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }

    @Override
    public void onFailure(HttpException e, String message) {
        e.printStackTrace();
        ToastUtil.showShortToast(activity, "网络异常");
    }
}
