/*
 * Second step of the password reset. It receives the old password in its arguments and collects a
 * new one. On Next, the input is checked by NextClickListener and checkPassword before this
 * fragment is replaced with ResetPwdConfirmFragment, which receives both passwords. onResume
 * registers this fragment as ResetPwdActivity's currentFragment and reports the page to analytics.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.activity.ResetPwdActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("deprecation")
public class NewPasswordFragment extends BaseFragment {
	/*原密码传递过来*/
	private String password;
	
	/*控件定义*/
	EditText passwordInput;  //新密码输入框
	private Button nextButton;  //下一步
	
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
		rootView = inflater.inflate(R.layout.fragment_reset_pwd2, null);
		/*寻找控件*/
		passwordInput = (EditText) rootView.findViewById(R.id.et_newpwd);
		nextButton = (Button) rootView.findViewById(R.id.btn_reset_next);
		return rootView;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		//获取传递的值
		Bundle bundle = getArguments();  //获取传来的原密码
		// Without arguments, password stays null and is passed on as null in the next step's
		// bundle.
		if(bundle!=null){
			password = bundle.getString("password");
		}
		//下一步点击事件
		nextButton.setOnClickListener(new NextClickListener(this));
	}
	/*打开确认密码的事件*/
	final void openConfirmFragment() {
		// The confirm step reads its passwords only from these arguments, so the bundle must be
		// set before the transaction commits.
		ResetPwdConfirmFragment confirmFragment = new ResetPwdConfirmFragment();
		Bundle bundle = new Bundle();
		//传原密码
		bundle.putString("password", password);
		//传新密码
		bundle.putString("newPassword", passwordInput.getText().toString().trim());
		confirmFragment.setArguments(bundle);  //传值
		// addToBackStack lets Back return to this step instead of leaving the reset flow.
		getActivity().getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fl_reset_pwd, confirmFragment, "ResetPwd3")
				.addToBackStack(null)
				.commit();
	}
	/*检查密码输入合法性*/
	final boolean checkPassword(){
		// Returns true only for a non-empty trimmed password that ValidationUtil accepts, and each
		// failing case shows its own toast. For example, input of only spaces trims to empty and
		// gets the no-password toast.
		boolean flag = false;
		//获取密码输入框的值
		String text = passwordInput.getText().toString().trim();
		//密码为空
		if (TextUtils.isEmpty(text)) {
			ToastUtil.showShortToast(getActivity(), "没有密码很危险的");
			//密码不为空
		} else {
			//判断密码合法性
			flag = ValidationUtil.isValidPassword(text);
			//且合法性判断错误
			if (!flag) ToastUtil.showShortToast(getActivity(), "密码格式不正确");
		}
		return flag;
	}




}
