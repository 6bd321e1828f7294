/*
 * Hosts a selection screen picked by the "select" int extra. A value of 1 puts a new
 * AddressSelectFragment into the content container. Any other value, or a missing extra (read as
 * 0), leaves the container empty. The back button goes through SelectBackClickListener. Page
 * timing and session events are reported to MobclickAgent on resume and pause.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.ui.user.AddressSelectFragment;
import com.umeng.analytics.MobclickAgent;

public class SelectActivity extends BaseActivity{
	private LinearLayout contentLayout;
	private ImageView backButton;
	private TextView titleView;
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_select);
		titleView = (TextView) findViewById(R.id.titlebar_content);
		backButton = (ImageView) findViewById(R.id.iv_back);
		contentLayout = (LinearLayout) findViewById(R.id.ll_forgetpaypwd_content);
		backButton.setOnClickListener(new SelectBackClickListener(this));
	} 

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if(intent != null){
			int type = intent.getIntExtra("select", 0);
			switch (type) {
			case 1:
				AddressSelectFragment selectFragment = new AddressSelectFragment();
				// The fragment is added without addToBackStack, so Back closes the activity
				// instead of removing the fragment first.
				getSupportFragmentManager().beginTransaction().replace(R.id.ll_forgetpaypwd_content, selectFragment, "SelectAddrFragment").commit();
				break;

			default:
				break;
			}
		}
		// This is set after the switch and outside the null check, so the title is the same
		// whatever type arrives.
		titleView.setText("选择地址");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SelectActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SelectActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super runs the normal Back handling first; finish() then closes the activity whatever
		// that handling did.
		this.finish();
	}
}
