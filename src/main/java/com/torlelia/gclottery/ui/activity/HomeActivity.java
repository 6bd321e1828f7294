/*
 * Runs the home screen. onCreate starts the update agent, inflates the layout and creates the scan
 * and lottery-list fragments. It then installs HomeTabCheckedListener on the bottom RadioGroup and
 * registers a broadcast receiver. The tab listener and the receiver both get this activity, and
 * several fields are package-visible so that such helpers can use them. onStart and
 * onActivityResult change tabs only by checking radio buttons, which makes the listener swap the
 * page. The receiver registered in onCreate is unregistered in onDestroy, so those two calls must
 * stay paired.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.user.LoginFragment;
import com.torlelia.gclottery.ui.user.LotteryListFragment;
import com.torlelia.gclottery.ui.user.ScanGameFragment;
import com.torlelia.gclottery.ui.user.UserCenterFragment;
import com.torlelia.gclottery.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * App首页，底部菜单切换各个页面
 * 
 */
public class HomeActivity extends FragmentActivity {
	private FrameLayout contentFrame;
	public RadioGroup menuGroup;
	ScanGameFragment scanFragment;
	UserCenterFragment userCenterFragment;
	LotteryListFragment noticeCenterFragment;
	LoginFragment loginFragment;
	TextView titleText;
	private ImageView backButton;
	private ImageView titleImage;
	public RelativeLayout titleBar;
	/**
	 * Read and reset in onStart so a requested switch to the scan tab happens once. This class
	 * never sets it to true, so any true value comes through package access.
	 */
	boolean needScanOnStart = false;
	/**
	 * Time in epoch milliseconds of the last back press that showed the exit toast; 0 means no
	 * press has been recorded yet.
	 */
	long lastBackTime;
	/**
	 * Built when the field is initialised, with this activity passed in; it is only live between
	 * registerScanReceiver and onDestroy.
	 */
	private BroadcastReceiver scanReceiver = new HomeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(this);
		// Turning off Wi-Fi-only lets the update check run on any network type.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		setContentView(R.layout.activity_home);
		// Must run before initTabs, which uses backButton and menuGroup.
		initViews();

		// Only these two fragments are created here; the tab listener decides which page is shown.
		scanFragment = new ScanGameFragment();

		noticeCenterFragment = new LotteryListFragment();
		// Checking the scan tab inside initTabs fires the listener that was just set, so the scan
		// page is the first page shown.
		initTabs();
		registerScanReceiver();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// findFragmentByTag returns null when no fragment was added under that tag, so a refresh
		// only happens for pages the user has already opened.
		if (getSupportFragmentManager().findFragmentByTag("UserCenter") != null)
			((UserCenterFragment) getSupportFragmentManager()
					.findFragmentByTag("UserCenter")).loadUserInfo();
		if (getSupportFragmentManager().findFragmentByTag("Login") != null)
			((LoginFragment) getSupportFragmentManager()
					.findFragmentByTag("Login")).refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs before the intent check below, so when both apply, the user-center tab is the
		// one left selected.
		if (needScanOnStart) {
			menuGroup.check(R.id.rb_scan_center);
			needScanOnStart = false;
		}
		// 带有"250"标记时切换到用户中心
		Intent i = getIntent();
		if (i != null && i.getBooleanExtra("250", false)) {
			// RadioGroup.check does nothing when the id is already checked, so clearing first
			// makes sure the listener fires again.
			menuGroup.clearCheck();
			menuGroup.check(R.id.rb_user_center);
		}
	}

	private void initViews() {
		contentFrame = (FrameLayout) findViewById(R.id.fl_content);
		menuGroup = (RadioGroup) findViewById(R.id.rg_menu);
		titleText = (TextView) findViewById(R.id.titlebar_content);
		titleImage = (ImageView) findViewById(R.id.titlebar_img);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
	}

	private void initTabs() {
		backButton.setVisibility(View.GONE);
		menuGroup.setOnCheckedChangeListener(new HomeTabCheckedListener(this));
		menuGroup.check(R.id.rb_scan_center);
	}

	private void registerScanReceiver() {
		IntentFilter filter = new IntentFilter();
		// The action string must match the one the sender broadcasts; the maximum priority only
		// matters for ordered broadcasts.
		filter.addAction("ScanIndianaFragment");
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(scanReceiver, filter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK returns the user to the scan tab; other results are
		// ignored.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			menuGroup.check(R.id.rb_scan_center);
		}
	}

	/**
	 * Double press to exit: a first press, or a press more than 1000 ms after the last, records
	 * the time and shows a toast. For example, presses at 5000 and 5800 ms exit, and presses at
	 * 5000 and 6200 ms toast again. Other keys, such as volume, get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (lastBackTime == 0) {
				lastBackTime = System.currentTimeMillis();
				ToastUtil.showShortToast(this,
						"请再次点击返回键退出程序");
			} else {
				if (System.currentTimeMillis() - lastBackTime > 1000) {
					lastBackTime = System.currentTimeMillis();
					ToastUtil.showShortToast(this,
							"请再次点击返回键退出程序");
				} else {
					BaseApplication.getInstance().finishAllActivities();
					finish();
				}
			}
		}
		// The back key is always reported as handled, including the press that exits, so the
		// default back handling never runs; other keys fall through to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver must still be registered here, or unregisterReceiver throws
		// IllegalArgumentException.
		unregisterReceiver(scanReceiver);
	}
}
