/*
 * Last step of the password reset. It reads the old and new passwords from its arguments and
 * collects the repeated new password. On Confirm, ConfirmClickListener compares the two new
 * passwords before submitReset sends all three with ApiClient.put to passwordUrl. ResetPwdCallback
 * handles the reply.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.activity.ResetPwdActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/*
 * 重置密码第三步：输入确认密码并提交重置请求
 */
@SuppressWarnings("deprecation")
public class ResetPwdConfirmFragment extends BaseFragment {
	/*第一次输入的原密码和新密码*/
	private String password;
	/**
	 * Package-visible so ConfirmClickListener can compare it with repeatInput.
	 */
	String newPassword;
	/*控件声明*/
	EditText repeatInput;  //重复新密码输入框
	private Button confirmButton;  //确认按钮
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		((ResetPwdActivity)getActivity()).currentFragment=this;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}
	
	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_reset_pwd3, null);

		/*寻找控件*/
		repeatInput = (EditText) rootView.findViewById(R.id.et_again_newpwd);
		confirmButton = (Button) rootView.findViewById(R.id.btn_resetok);
		
		return rootView;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		/*获取传递过来的密码*/
		Bundle bundle = getArguments();
		// Both values come from NewPasswordFragment.openConfirmFragment under the keys password
		// and newPassword.
		if(bundle != null){
			//原密码
			password = bundle.getString("password");
			//新密码
			newPassword = bundle.getString("newPassword");
		}
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}
	
	/*提交密码重置*/
	final void submitReset() {
		// The repeat value is read again from the field at submit time, already trimmed. It
		// therefore equals newPassword whenever ConfirmClickListener let the call through.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("password", password);							//原密码
		params.put("newPassword", newPassword);		//新密码
		params.put("pwdRepeat", repeatInput.getText().toString().trim());   //确认密码
		ApiClient.put(getActivity(), params, ApiUrls.passwordUrl, new ResetPwdCallback(this));
	}
}
