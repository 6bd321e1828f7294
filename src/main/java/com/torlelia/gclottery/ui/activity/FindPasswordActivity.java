/*
 * Hosts the password-recovery screen. On creation it registers itself with the application's
 * activity list, places a FindPasswordFragment in the content frame, wires the title bar's back
 * icon and registers a receiver for the "FINDPWDFRAGMENT" action. The receiver stays registered
 * until onDestroy. Analytics sessions open in onResume and close in onPause.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.user.FindPasswordFragment;
import com.umeng.analytics.MobclickAgent;

public class FindPasswordActivity extends FragmentActivity {
	/**
	 * The receiver is built with a reference to this activity, and this same instance must be
	 * passed to both registerReceiver and unregisterReceiver.
	 */
	private BroadcastReceiver receiver = new FindPasswordFinishReceiver(this);
	private ImageView backButton;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_find_password);
		FindPasswordFragment findPasswordFragment = new FindPasswordFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_find_password, findPasswordFragment, "")
				.commit();
		findViews();
		setupViews();
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("FINDPWDFRAGMENT");
		// Maximum priority puts this receiver first whenever the action is delivered as an ordered
		// broadcast.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(receiver,intentFilter);
	}

	private void findViews() {
		backButton=(ImageView) findViewById(R.id.iv_back);
		titleText=(TextView) findViewById(R.id.titlebar_content);
	}
	private void setupViews() {
		titleText.setText("");
		backButton.setOnClickListener(new FindPasswordBackListener(this));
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
		// Calling finish() after the default handling closes the screen even when the default only
		// popped fragment state.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This undoes the registration made in onCreate, so each instance releases exactly the
		// receiver it registered.
		unregisterReceiver(receiver);
	}
}
