/*
 * Hosts user registration. It titles the screen, places a RegisterPhoneFragment in the content
 * container and hands the back button to RegisterBackClickListener. The activity registers itself
 * with the shared BaseApplication instance before setting its layout and reports resume and pause
 * to Umeng. findViews must run before initContent, which uses both views.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.user.RegisterPhoneFragment;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends  FragmentActivity {
	private TextView titleView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_register);
		findViews();
		initContent();
		initExtra();
	}
	
	private void findViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.titlebar_content);
	}

	private void initContent() {
		titleView.setText("注册");
		RegisterPhoneFragment registerPhoneFragment = new RegisterPhoneFragment();
		// replace puts the phone step in without adding to the back stack. The tag "Register1"
		// lets other code look the fragment up.
		getSupportFragmentManager().beginTransaction()
			.replace(R.id.ll_regist_content, registerPhoneFragment, "Register1")
			.commit();
		// The back button is handled by a separate listener that receives this activity, not by
		// onBackPressed.
		backButton.setOnClickListener(new RegisterBackClickListener(this));
	}

	private void initExtra() {
		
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
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
