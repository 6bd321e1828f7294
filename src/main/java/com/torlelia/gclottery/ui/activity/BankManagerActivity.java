/*
 * Screen for managing bank cards that extends FragmentActivity directly, so it skips
 * BaseActivity's initViews and initData sequence and calls its own initViews. onCreate adds it to
 * BaseApplication's activity list, places a BankManagerFragment in ll_bank_content, then binds the
 * title bar.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.user.BankManagerFragment;
import com.umeng.analytics.MobclickAgent;

public class BankManagerActivity extends FragmentActivity {
	private TextView titleText;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bank_manager);
		BankManagerFragment banklistfragment = new BankManagerFragment();
		// replace swaps out whatever fragment sits in ll_bank_content; the tag "BankManager" lets
		// it be found again with findFragmentByTag.
		this.getSupportFragmentManager().beginTransaction().replace(R.id.ll_bank_content,banklistfragment,"BankManager").commit();
		initViews();
		// initViews must run first because it assigns titleText.
		titleText.setText("银行卡管理");
	}

	private void initViews() {
		titleText = (TextView) this.findViewById(R.id.titlebar_content);
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		backButton.setOnClickListener(new BankManagerBackListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 友盟统计
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
