/*
 * Hosts the trade-password flow inside ll_modify_content. When the "setTradePwd" extra is true it
 * shows ModifyPayPwdFragment1 under the modify title; when it is false or missing it shows
 * ModifyPayPwdFragment under the set title. The back key and the title-bar back button both go
 * through goBack. goBack finishes the activity when currentFragment is one of those two classes,
 * and otherwise pops the fragment back stack. A receiver for the "FROGETPAYFRAGMENT" action gets
 * this activity; it is registered in onCreate and unregistered in onDestroy.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.user.ModifyPayPwdFragment;
import com.torlelia.gclottery.ui.user.ModifyPayPwdFragment1;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改/设置交易密码
 * 
 */
public class ModifyPayPwdActivity extends FragmentActivity implements
		View.OnClickListener {
	private TextView titleText;
	private ImageView backButton;
	/**
	 * False when the intent or the extra is missing, which selects the set-password branch.
	 */
	private boolean setTradePwd;
	private ModifyPayPwdFragment1 modifyFragment;

	/**
	 * Public, so code outside this class can change which fragment goBack treats as the first
	 * page.
	 */
	public Fragment currentFragment;
	private BroadcastReceiver payPwdReceiver = new ModifyPayPwdReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_modify_paypwd);
		Intent i = getIntent();
		if (i != null) {
			setTradePwd = i.getBooleanExtra("setTradePwd", false);
		}
		initViews();
		showContent();
		registerPayPwdReceiver();
	}

	private void registerPayPwdReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("FROGETPAYFRAGMENT");
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(payPwdReceiver, filter);
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.titlebar_content);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
	}

	private void showContent() {
		if (setTradePwd) {// 修改交易密码
			titleText.setText("修改交易密码");
			modifyFragment = new ModifyPayPwdFragment1();
			// In this branch currentFragment stays null, so goBack pops the back stack instead of
			// finishing.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.ll_modify_content, modifyFragment, "ModifyPayPwd")
					.addToBackStack(null).commit();
		} else {// 设置交易密码
			titleText.setText("设置交易密码");
			currentFragment = new ModifyPayPwdFragment();
			// Added to the back stack under its own tag, and held in currentFragment, so goBack
			// finishes from here.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.ll_modify_content, currentFragment,
							"FirstModifyPayPwdFragment1").addToBackStack(null)
					.commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and routed to goBack; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public void goBack() {
		if (currentFragment instanceof ModifyPayPwdFragment1
				|| currentFragment instanceof ModifyPayPwdFragment) {
			finish();
		} else {
			getSupportFragmentManager().popBackStack();
		}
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
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the title-bar back button is handled.
		case R.id.iv_back:
			goBack();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super may only pop a fragment, so calling finish afterwards closes the activity either
		// way.
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(payPwdReceiver);
	}

}
