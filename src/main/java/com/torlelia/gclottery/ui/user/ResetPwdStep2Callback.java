/*
 * Handles the reply to the old-password check made by ResetPasswordFragment. On retCode 200 it
 * opens NewPasswordFragment in fl_reset_pwd, passes the trimmed old password as its password
 * argument and adds the step to the back stack. On 500 it toasts a wrong-password message, and a
 * transport failure toasts a network error.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ResetPwdStep2Callback implements ApiClient.ResponseCallback {
	
	final ResetPasswordFragment fragment;

	ResetPwdStep2Callback(ResetPasswordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {

		String result = response.result;  //获取响应的数据
		int retCode = JsonUtil.getResultInt("retCode", result);  //解析JSON数据
		
		if(retCode ==200){  //服务器返回200,则输入正确，进入下一个页面
			//打开新密码输入界面
			NewPasswordFragment newPasswordFragment = new NewPasswordFragment();
			Bundle bundle = new Bundle();
			//传递原密码的值
			bundle.putString("password", fragment.oldPasswordInput.getText().toString().trim());
			newPasswordFragment.setArguments(bundle);
			fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_reset_pwd, newPasswordFragment, "ResetPwdFragment2").addToBackStack(null).commit();
		
			//服务器返回500
		}else if(retCode==500){
			//提取服务器返回的retMsg错误信息
			String retMsg = JsonUtil.getResultString("retMsg", result);
			//提示错误信息
			ToastUtil.showShortToast(fragment.getActivity(), "密码错误");
		}
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showShortToast(fragment.getActivity(), "网络错误");
	}
}
