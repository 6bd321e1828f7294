/*
 * Runs the account-settings flows from a logged-in user centre under Robolectric, checking toasts
 * and the server state read back through Ui.call and Ui.user. openUserCentre logs in a new mobile,
 * sets its nickname on the server, builds HomeActivity with a controller kept in fields and waits
 * for the nickname to show. menu then taps a menu row, stops home through that controller and
 * starts the launched screen, and backHome brings home back through restart and resume. menu,
 * centre and backHome read home and homeController, so a test must call openUserCentre before
 * using them.
 */
package com.torlelia.gclottery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.Ui;
import com.torlelia.gclottery.ui.user.UserSettingsFragment;
import com.torlelia.gclottery.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs 9 (change the login password), 11 (real-name identity), 12 (nickname) and 13 (log out),
 * each from the user centre of HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSetJobsTest {

	/**
	 * Kept so menu can pause and stop home, and backHome can restart it, the same lifecycle as an
	 * activity that is left and then returned to.
	 */
	private ActivityController<HomeActivity> homeController;
	private HomeActivity home;
	/**
	 * The logged-in account's token, used to read the user back from the server after changes made
	 * in the UI.
	 */
	private String token;

	/** Taps a view by id in the activity and, if given, waits for the toast. */
	static void tap(Activity activity, int id, String toast) {
		activity.findViewById(id).performClick();
		// Given a toast, this waits until Ui.toast() equals it exactly; given null, it returns at
		// once and the caller waits on something else.
		if (toast != null)
			Ui.waitFor("toast " + toast, () -> toast.equals(Ui.toast()));
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void waitForFragment(FragmentActivity activity, String tag) {
		// Requires the tagged fragment both to exist and to be resumed, not merely added, before
		// its views are used.
		Ui.waitFor(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
				&& activity.getSupportFragmentManager().findFragmentByTag(tag).isResumed());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A new account, logged in, with the user tab of HomeActivity showing its nickname. */
	private void openUserCentre(String mobile, String nickname) {
		// Every account gets the password "abc123", which job9 later enters as the old password.
		token = Ui.loggedIn(RuntimeEnvironment.getApplication(), mobile, "abc123");
		// The nickname is set on the server before HomeActivity is built, and the wait below needs
		// the user centre to show exactly this nickname.
		Ui.call("PUT", "/users/nickname", token, "{\"nickname\":\"" + nickname + "\"}");
		homeController = Robolectric.buildActivity(HomeActivity.class).setup();
		home = homeController.get();
		home.findViewById(R.id.rb_user_center).performClick();
		Ui.waitFor("user centre", () -> centre() != null && nickname.equals(text(centre(), R.id.tv_username)));
	}

	private View centre() {
		// Returns null until the user tab has added the fragment tagged "UserCenter", and also
		// while that fragment has no view; the wait in openUserCentre polls through this.
		android.support.v4.app.Fragment f = home.getSupportFragmentManager().findFragmentByTag("UserCenter");
		return f == null ? null : f.getView();
	}

	/** Taps a menu row (0 is the header) and follows to the started activity; home stops. */
	private <T extends Activity> T menu(int position, Class<T> target) {
		ListView list = centre().findViewById(R.id.lv_names);
		// Position 0 is the list header, so menu rows start at 1; these tests use row 1 for
		// identity and row 5 for settings.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Home is paused and stopped before the next screen starts, as it would be when covered by
		// that screen.
		homeController.pause().stop();
		return follow(home, target);
	}

	static <T extends Activity> T follow(Activity from, Class<T> to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		return Ui.start(to, next);
	}

	private void backHome() {
		// Replays a return to home through restart, start and resume, and Ui.settle runs pending
		// work before the test reads anything.
		homeController.restart().start().resume();
		Ui.settle();
	}

	@Test
	public void job9_changeLoginPasswordInThreeSteps() {
		openUserCentre("13600000011", "老王");
		// The reset takes three fragments in order: ResetPwd1 for the old password,
		// ResetPwdFragment2 for the new one and ResetPwd3 for confirming it.
		UserSetActivity set = menu(5, UserSetActivity.class);
		tap(set, R.id.rl_reset_pwd, null);
		ResetPwdActivity reset = follow(set, ResetPwdActivity.class);
		waitForFragment(reset, "ResetPwd1");

		// The old-password checks run in order: empty, rejected format "ab1", a wrong password,
		// and only then the right one.
		tap(reset, R.id.btn_next1, "密码为空");
		type(reset, R.id.et_oldpwd, "ab1");
		tap(reset, R.id.btn_next1, "密码不合法");
		type(reset, R.id.et_oldpwd, "zzz999");
		tap(reset, R.id.btn_next1, "密码错误");
		type(reset, R.id.et_oldpwd, "abc123");
		tap(reset, R.id.btn_next1, null);
		waitForFragment(reset, "ResetPwdFragment2");

		type(reset, R.id.et_newpwd, "new-7");
		// "new-7" fails the format check, while "new789" passes on to the confirm step.
		tap(reset, R.id.btn_reset_next, "密码不合法");
		type(reset, R.id.et_newpwd, "new789");
		tap(reset, R.id.btn_reset_next, null);
		waitForFragment(reset, "ResetPwd3");
		// the title bar's back goes one step back, then on again
		tap(reset, R.id.iv_back, null);
		waitForFragment(reset, "ResetPwdFragment2");
		assertFalse(reset.isFinishing());
		tap(reset, R.id.btn_reset_next, null);
		waitForFragment(reset, "ResetPwd3");

		type(reset, R.id.et_again_newpwd, "new788");
		// A confirmation one character off is refused before the matching one succeeds and
		// finishes the screen.
		tap(reset, R.id.btn_resetok, "两次密码不一致");
		type(reset, R.id.et_again_newpwd, "new789");
		tap(reset, R.id.btn_resetok, "密码修改成功");
		assertTrue(reset.isFinishing());
		// After the change, the old password gets retCode 500 from /login and the new one gets
		// 200.
		assertEquals(500, login("13600000011", "abc123"));
		assertEquals(200, login("13600000011", "new789"));
	}

	private static int login(String mobile, String password) {
		// The request body is built by string concatenation, which works here only because the
		// mobiles and passwords contain no quotes.
		return Ui.call("POST", "/login", null, "{\"username\":\"" + mobile + "\",\"password\":\"" + password + "\"}")
				.getAsJsonObject("result").get("retCode").getAsInt();
	}

	@Test
	public void job11_realNameIdentityInputConfirmThenDisplay() {
		openUserCentre("13600000012", "小李");
		UserInformationActivity info = menu(1, UserInformationActivity.class);
		waitForFragment(info, "UserInfor1");
		// UserInfor1 is the input form and UserInfor2 the display, each with its own title.
		assertEquals("添加身份信息", text(info.getWindow().getDecorView(), R.id.titlebar_content));

		type(info, R.id.et_userinfoname, "Li");
		type(info, R.id.et_userinfocode, "11010119900101123x");
		// The next button is clickable with the agreement box in its starting state; one click
		// makes it unclickable and a second click restores it.
		assertTrue(info.findViewById(R.id.btn_userinfor_next).isClickable());
		// A Latin name is refused first, and then a 10-character ID number is refused once the
		// name is valid.
		tap(info, R.id.btn_userinfor_next, "目前只支持中文");
		type(info, R.id.et_userinfoname, "李四");
		type(info, R.id.et_userinfocode, "1101011990");
		tap(info, R.id.btn_userinfor_next, "身份证号不合法");
		type(info, R.id.et_userinfocode, "11010119900101123x");
		info.findViewById(R.id.cb_agreement).performClick();
		assertFalse(info.findViewById(R.id.btn_userinfor_next).isClickable());
		info.findViewById(R.id.cb_agreement).performClick();

		tap(info, R.id.btn_userinfor_next, null);
		Ui.waitForText(info, "请仔细核对身份信息");
		// Choosing 检查一下 closes the confirm dialog without submitting, so the server must still
		// report auth as false.
		Ui.click(info, "检查一下");
		Ui.settle();
		assertFalse(Ui.user(token).get("auth").getAsBoolean());
		tap(info, R.id.btn_userinfor_next, null);
		Ui.click(info, "确定提交");
		Ui.waitFor("submitted", () -> "提交成功".equals(Ui.toast()) && info.isFinishing());
		// The lowercase x typed into the ID number comes back from the server as an uppercase X.
		assertEquals("11010119900101123X", Ui.user(token).get("idCard").getAsString());

		backHome();
		// Waits for the "user" entry cached in prefs to record auth true before the identity
		// screen is opened again.
		Ui.waitFor("user reloaded", () -> PrefsUtil.getStringFromFile(home, "user", "").contains("\"auth\":true"));
		UserInformationActivity shown = menu(1, UserInformationActivity.class);
		waitForFragment(shown, "UserInfor2");
		assertEquals("身份信息", text(shown.getWindow().getDecorView(), R.id.titlebar_content));
		assertEquals("李四", text(shown.getWindow().getDecorView(), R.id.tv_userinfo_name));
		// Worked example: the 18-character number shows its first three and last four characters
		// with eleven stars between them.
		assertEquals("110***********123X", text(shown.getWindow().getDecorView(), R.id.tv_userinfo_code));
	}

	/** The identity display with no user cached (never loaded, or cleared at log out) keeps its defaults. */
	@Test
	public void identityDisplayWithNothingCached() {
		// With an empty "user" string in prefs, the display fragment UserInfor2 still opens; only
		// its title is checked.
		PrefsUtil.putStringInFile(RuntimeEnvironment.getApplication(), "user", "");
		UserInformationActivity shown = Ui.start(UserInformationActivity.class, new Intent());
		waitForFragment(shown, "UserInfor2");
		assertEquals("身份信息", text(shown.getWindow().getDecorView(), R.id.titlebar_content));
	}

	@Test
	public void job12_nicknameShownInSettingsAndUserCentre() {
		openUserCentre("13600000013", "旧名");
		UserSetActivity set = menu(5, UserSetActivity.class);
		waitForFragment(set, "UserSet");
		// usernameText is read straight from the fragment, which lives in another package, so the
		// field must stay public for this test to compile.
		UserSettingsFragment settings = (UserSettingsFragment) set.getSupportFragmentManager().findFragmentByTag("UserSet");
		assertEquals("旧名", settings.usernameText.getText().toString());

		tap(set, R.id.rl_setnickname, null);
		// The nickname screen is started for a result with request code 1. Its result is passed
		// back by hand through receiveResult further down.
		ShadowActivity.IntentForResult forResult = shadowOf(set).getNextStartedActivityForResult();
		assertEquals(1, forResult.requestCode);
		NickSetActivity nick = Ui.start(NickSetActivity.class, forResult.intent);
		// Whitespace only gives the failure toast and keeps the screen open, while " 新名字 " is
		// saved trimmed in both the settings text and on the server.
		type(nick, R.id.et_nickname, "  ");
		tap(nick, R.id.titlebar_save, "修改失败");
		assertFalse(nick.isFinishing());
		type(nick, R.id.et_nickname, " 新名字 ");
		tap(nick, R.id.titlebar_save, null);
		Ui.waitFor("saved", nick::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
		shadowOf(set).receiveResult(forResult.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
		assertEquals("新名字", settings.usernameText.getText().toString());
		assertEquals("新名字", Ui.user(token).get("nickname").getAsString());

		tap(set, R.id.iv_back, null);
		assertTrue(set.isFinishing());
		backHome();
		Ui.waitFor("user centre nickname", () -> "新名字".equals(text(centre(), R.id.tv_username)));
	}

	@Test
	public void job13_logOutReturnsToScanTabAndLoginForm() {
		openUserCentre("13600000014", "要走了");
		UserSetActivity set = menu(5, UserSetActivity.class);
		waitForFragment(set, "UserSet");
		tap(set, R.id.rl_user_exit, null);
		Ui.waitFor("logged out", set::isFinishing);
		// Logging out clears the stored token and password, and the server then answers the old
		// token with retCode 250.
		assertEquals("", PrefsUtil.getStringFromFile(home, "token", ""));
		assertEquals("", PrefsUtil.getStringFromFile(home, "password", ""));
		assertEquals(250, Ui.call("GET", "/users", token, null).getAsJsonObject("result").get("retCode").getAsInt());

		backHome();
		// After returning home, the scan tab is checked, no activity has been started and the
		// expired-login toast is not showing.
		waitForFragment(home, "ScanIndiana");
		assertTrue(((android.widget.RadioButton) home.findViewById(R.id.rb_scan_center)).isChecked());
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertFalse("账号登陆过期请重新登陆".equals(Ui.toast()));
		home.findViewById(R.id.rb_user_center).performClick();
		waitForFragment(home, "Login");
		// The login form keeps the mobile filled in but leaves the password empty.
		assertEquals("13600000014", text(home.getWindow().getDecorView(), R.id.et_username));
		assertEquals("", text(home.getWindow().getDecorView(), R.id.et_password));
	}
}
