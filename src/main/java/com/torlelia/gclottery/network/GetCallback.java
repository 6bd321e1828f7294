/*
 * Wraps a caller's ResponseCallback for ApiClient.get. It inspects each successful body for return
 * code 250, which clears the token and reopens HomeActivity, and then passes the response through.
 * Failures pass straight to the caller.
 */
package com.torlelia.gclottery.network;

import android.content.Intent;

import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.activity.HomeActivity;
import com.torlelia.gclottery.util.AppLog;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：get回调
 *
 */
class GetCallback extends RequestCallBack<String> {

	private final ApiClient.ResponseCallback callback;

	GetCallback(ApiClient.ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseInfo<String> stringResponseInfo) {
		AppLog.info(stringResponseInfo.result);
		try {
			JSONObject jsonObject = new JSONObject(stringResponseInfo.result);
			String result = jsonObject.optString("result");
			// The nested result arrives from optString as JSON text and is parsed a second time.
			// An absent or non-object result raises JSONException, which skips the login check.
			JSONObject resultObject = new JSONObject(result);

			String retCode = resultObject.optString("retCode");
			// 登录过期：清除token并回到首页
			if ("250".equals(retCode)) {
				PrefsUtil.putStringInFile(BaseApplication.getApplication(),"token", "");
				ToastUtil.showShortToast(BaseApplication.getApplication(),"账号登陆过期请重新登陆");
				Intent intent = new Intent(BaseApplication.getApplication(),HomeActivity.class);
				intent.putExtra("250", true);
				// The new-task flag is needed because the start comes from the application context
				// rather than an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BaseApplication.getApplication().startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Called whether or not code 250 was found or the body parsed, so the caller must handle
		// those replies too.
		callback.onSuccess(stringResponseInfo);
	}

	@Override
	public void onFailure(HttpException e, String s) {
		callback.onFailure(e, s);
	}
}
