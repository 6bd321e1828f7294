package com.torlelia.gclottery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: the home screen's tabs and the double back to exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Test
	public void tabsSwitchAndDoubleBackExits() {
		HomeActivity home = Ui.start(HomeActivity.class);
		Ui.waitFor("scan tab", () -> home.getSupportFragmentManager().findFragmentByTag("ScanIndiana") != null
				&& home.findViewById(R.id.iv_start_game) != null);
		assertEquals(View.GONE, home.titleBar.getVisibility());

		home.findViewById(R.id.rb_notice_center).performClick();
		Ui.waitForText(home, "开奖公告");
		assertEquals(View.VISIBLE, home.titleBar.getVisibility());

		home.findViewById(R.id.rb_user_center).performClick();
		Ui.waitFor("login form", () -> home.getSupportFragmentManager().findFragmentByTag("Login") != null);
		assertEquals("登录", home.titleText.getText().toString());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("请再次点击返回键退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		SystemClock.sleep(500);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(home.isFinishing());
	}

	@Test
	public void userTabShowsUserCentreWhenLoggedIn() {
		HomeActivity home = Ui.start(HomeActivity.class);
		Ui.loggedIn(home, "13800000001", "abc123");
		home.findViewById(R.id.rb_user_center).performClick();
		Ui.waitFor("user centre", () -> home.getSupportFragmentManager().findFragmentByTag("UserCenter") != null);
		assertNotNull(home.userCenterFragment);
		assertEquals(View.GONE, home.titleBar.getVisibility());
	}
}
