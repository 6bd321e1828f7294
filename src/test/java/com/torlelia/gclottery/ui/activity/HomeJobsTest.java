/*
 * Checks the home screen's tabs, title bar and double-back exit, and what happens once the server
 * stops accepting a stored token. An expired login is made by logging out on the server while the
 * token stays in prefs. The next request must then empty the stored token and start HomeActivity
 * again, with the boolean extra "250" set. The last test reads BaseApplication's private
 * activities list by reflection to follow screens joining and leaving it.
 */
package com.torlelia.gclottery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.Ui;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/** Job 1: the home screen's tabs and the double back to exit; job 14: an expired login. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Test
	public void tabsSwitchAndDoubleBackExits() {
		HomeActivity home = Ui.start(HomeActivity.class);
		// The scan tab is the default: its fragment and start button appear with no tap, and the
		// title bar is hidden there.
		Ui.waitFor("scan tab", () -> home.getSupportFragmentManager().findFragmentByTag("ScanIndiana") != null
				&& home.findViewById(R.id.iv_start_game) != null);
		assertEquals(View.GONE, home.titleBar.getVisibility());

		home.findViewById(R.id.rb_notice_center).performClick();
		Ui.waitForText(home, "开奖公告");
		assertEquals(View.VISIBLE, home.titleBar.getVisibility());

		home.findViewById(R.id.rb_user_center).performClick();
		Ui.waitFor("login form", () -> home.getSupportFragmentManager().findFragmentByTag("Login") != null);
		assertEquals("登录", home.titleText.getText().toString());

		// Keys other than back are not consumed.
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The first back press only toasts. A second press 500 ms later exits, so the exit window
		// is longer than 500 ms.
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

	@Test
	public void expiredLoginClearsTokenAndShowsLoginTab() {
		HomeActivity home = Ui.start(HomeActivity.class);
		String token = Ui.loggedIn(home, "13700000001", "abc123");
		// Logging out on the server invalidates the token that is still stored locally.
		Ui.call("POST", "/logout", token, "{}");
		PrefsUtil.putConfigString(home, "scanCode", "LC-14");
		home.findViewById(R.id.iv_continue_game).performClick();
		Ui.waitForToast("账号登陆过期请重新登陆");
		// The token is set to an empty string rather than removed; a removed key would return the
		// null default.
		assertEquals("", PrefsUtil.getStringFromFile(home, "token", null));
		// The restart is started from the application, not from home, so its intent is queued on
		// the application's shadow.
		Intent again = shadowOf(home.getApplication()).getNextStartedActivity();
		assertTrue(again.getBooleanExtra("250", false));
		HomeActivity shown = Ui.start(HomeActivity.class, again);
		Ui.waitFor("login tab", () -> shown.getSupportFragmentManager().findFragmentByTag("Login") != null);
		assertEquals("登录", shown.titleText.getText().toString());

		// The old token is stored again. Scan is tapped first so that the user tab tap is a real
		// switch, and it must trigger the same clearing and restart.
		PrefsUtil.putStringInFile(shown, "token", token);
		shown.findViewById(R.id.rb_scan_center).performClick();
		shown.findViewById(R.id.rb_user_center).performClick();
		Ui.waitFor("token cleared", () -> "".equals(PrefsUtil.getStringFromFile(shown, "token", null)));
		assertTrue(shadowOf(shown.getApplication()).getNextStartedActivity().getBooleanExtra("250", false));
	}

	/** Job 14 through a POST, a PUT and a DELETE: each starts home as a new task from the application. */
	@Test
	public void expiredLoginOnPostPutAndDelete() {
		HomeActivity home = Ui.start(HomeActivity.class);
		String token = Ui.loggedIn(home, "13700000002", "abc123");
		Ui.call("POST", "/logout", token, "{}");
		ApiClient.ResponseCallback none = new ApiClient.ResponseCallback() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
			}

			@Override
			public void onFailure(HttpException error, String msg) {
			}
		};
		// The callbacks do nothing, so the restarts checked below come from ApiClient itself.
		ApiClient.post(home, new HashMap<>(), ApiUrls.passwordCheckUrl, none);
		ApiClient.put(home, new HashMap<>(), ApiUrls.nicknameUrl, none);
		ApiClient.delete(home, new HashMap<>(), ApiUrls.locationDetailUrl + "1", none);
		// The three replies can arrive in any order, so the loop only checks that three restarts
		// occur, each as a new task.
		for (int i = 0; i < 3; i++) {
			Ui.waitFor("home again", () -> shadowOf(home.getApplication()).peekNextStartedActivity() != null);
			Intent again = shadowOf(home.getApplication()).getNextStartedActivity();
			assertTrue(again.getBooleanExtra("250", false));
			assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		}
	}

	/** The application's list of screens: the running application, closed screens left out, the rest finished on exit. */
	@Test
	public void exitFinishesOpenScreensOnly() throws Exception {
		HomeActivity home = Ui.start(HomeActivity.class);
		assertSame(home.getApplication(), BaseApplication.getInstance());
		// The activity is built without Ui.start; setup() alone must add it to the list.
		ActivityController<NewtonMessageActivity> closed = Robolectric.buildActivity(NewtonMessageActivity.class).setup();
		UserSetActivity open = Ui.start(UserSetActivity.class);
		Field list = BaseApplication.class.getDeclaredField("activities");
		list.setAccessible(true);
		List<?> screens = (List<?>) list.get(BaseApplication.getInstance());
		assertTrue(screens.contains(closed.get()));
		// Pause and stop run before destroy, following the lifecycle order, and destroying removes
		// the activity from the list.
		closed.pause().stop().destroy();
		assertFalse(screens.contains(closed.get()));
		assertTrue(screens.contains(open));

		// The second back press in a row exits, and the still-open UserSetActivity must be
		// finished with it.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(open.isFinishing());
	}
}
