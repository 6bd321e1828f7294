/*
 * Hosts the password reset steps as fragments, starting with ResetPasswordFragment on the back
 * stack. The back key is caught in onKeyDown and sent to handleBack. handleBack finishes the
 * screen when currentFragment is the first step and otherwise pops one fragment. The activity
 * registers with the shared BaseApplication instance and reports resume and pause to Umeng.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.user.ResetPasswordFragment;
import com.umeng.analytics.MobclickAgent;

public class ResetPwdActivity extends  FragmentActivity {
	private TextView titleView;
	private ImageView backButton;
	
	/**
	 * handleBack compares this against ResetPasswordFragment. It is null until code outside this
	 * class assigns it, and null fails the instanceof test, so the back key then pops the stack
	 * instead of finishing.
	 */
	public Fragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_reset_pwd);
		findViews();
		initContent();
	}
	
	private void findViews() {
		titleView = (TextView) findViewById(R.id.titlebar_content);
		backButton = (ImageView) findViewById(R.id.iv_back);
	}

	private void initContent() {
		ResetPasswordFragment resetPwdFragment = new ResetPasswordFragment();
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.fl_reset_pwd, resetPwdFragment, "ResetPwd1")
			.addToBackStack(null)
			.commit();
		titleView.setText("重设密码");
		backButton.setOnClickListener(new ResetPwdClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling does not run and
		// handleBack alone decides.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			handleBack();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	// Closes the screen on the first step, otherwise goes back one fragment
	public void handleBack() {
		if (currentFragment instanceof ResetPasswordFragment) {
			finish();
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
