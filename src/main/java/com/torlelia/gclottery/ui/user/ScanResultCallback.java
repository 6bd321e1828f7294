/*
 * Handles the reply to a submitted lottery code. It parses the whole body into GameInfo and stores
 * it on the fragment. On retCode 200 it starts GameActivity with that object as the gameInfo
 * extra, and any other code toasts the server's retMsg. A transport failure prints the error and
 * toasts a network error.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.GameInfo;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.activity.GameActivity;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ScanResultCallback implements ApiClient.ResponseCallback {
	
	final ScanGameFragment fragment;

	ScanResultCallback(ScanGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		Gson gson = new Gson();
		/*解析Json数据*/
		fragment.gameInfo = gson.fromJson(response.result, GameInfo.class);
		/*投币成功*/
		if (200 == fragment.gameInfo.getResult().getRetCode()) {  
			Intent intent = new Intent(fragment.getActivity(), GameActivity.class);
			// GameInfo is passed as an Intent extra, so it must be Serializable or Parcelable.
			intent.putExtra("gameInfo", fragment.gameInfo);
			fragment.startActivity(intent);
		} else  
			ToastUtil.showShortToast(fragment.getActivity(), fragment.gameInfo.getResult().getRetMsg());  //提示失败原因
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		error.printStackTrace();
		ToastUtil.showShortToast(fragment.getActivity(), "网络错误");
	}
}
