/*
 * Handles the server's reply to the final reset request sent by
 * ResetPwdConfirmFragment.submitReset. retCode 200 closes the current step through onBackPressed
 * and toasts success. A 500 toasts a failure, and other codes show nothing. A transport failure
 * toasts a network error.
 */
package com.torlelia.gclottery.ui.user;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;

class ResetPwdCallback implements ApiClient.ResponseCallback {
	
	final ResetPwdConfirmFragment fragment;

	ResetPwdCallback(ResetPwdConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		
		String result = response.result;  //获取响应的数据
		// retCode is read from the raw JSON string; the body is not otherwise parsed here.
		int retCode = JsonUtil.getResultInt("retCode", result);  //解析JSON数据
		
		//服务器返回“200”表示密码修改成功
		if(retCode==200){ 
			//关闭修改密码界面
			fragment.getActivity().onBackPressed();
			ToastUtil.showShortToast(fragment.context, "密码修改成功");
			//服务器返回“500”表示密码修改失败
		}else if(retCode == 500){
			//获取服务器返回的失败信息
			String retMsg = JsonUtil.getResultString("retMsg", result);
			//显示失败信息
			ToastUtil.showShortToast(fragment.getActivity(), "密码修改失败");
		}
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showShortToast(fragment.getActivity(), "网络错误");
	}
}
