/*
 * Checks login, registration, SMS password recovery and the user centre under Robolectric by
 * tapping views inside tagged fragments, then reading toasts, prefs and server state. tap finds a
 * fragment by tag and clicks a view in that fragment's own view tree; follow reads the next Intent
 * a screen started and launches that class with it. SMS codes come from BackendServer.smsCode, and
 * server state is read back through Ui.user, Ui.call and hasOrder. Each test registers its own
 * mobile, so the accounts do not collide.
 */
package com.torlelia.gclottery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torlelia.gclottery.R;
import com.torlelia.gclottery.Ui;
import com.torlelia.gclottery.ui.activity.FindPasswordActivity;
import com.torlelia.gclottery.ui.activity.HomeActivity;
import com.torlelia.gclottery.ui.activity.RegisterActivity;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.view.ImgListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** Jobs 6 (log in), 7 (register), 8 (recover the password by SMS) and 10 (user centre). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	static void tap(FragmentActivity activity, String tag, int id, String toast) {
		// Looks the id up in the fragment's view rather than the activity's. A missing tag or a
		// fragment without a view throws a NullPointerException here.
		activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id).performClick();
		if (toast != null)
			Ui.waitFor("toast " + toast, () -> toast.equals(Ui.toast()));
	}

	static LoginFragment loginTab(HomeActivity home) {
		home.findViewById(R.id.rb_user_center).performClick();
		// Requires the "Login" fragment to have its view, because tap and the field reads that
		// follow depend on it.
		Ui.waitFor("login form", () -> home.getSupportFragmentManager().findFragmentByTag("Login") != null
				&& home.getSupportFragmentManager().findFragmentByTag("Login").getView() != null);
		return (LoginFragment) home.getSupportFragmentManager().findFragmentByTag("Login");
	}

	static <T extends Activity> T follow(Activity from, Class<T> to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		return Ui.start(to, next);
	}

	static boolean hasOrder(String token, int type) {
		// Reads up to 50 orders and searches the raw JSON for "\"type\":N,". For example, type 4
		// matches "\"type\":4," but not "\"type\":41,", and a type written as the last field of an
		// object is not found.
		return Ui.call("GET", "/orders?offset=0&limit=50", token, null).toString().contains("\"type\":" + type + ",");
	}

	@Test
	public void job6_loginChecksFieldsThenShowsUserCentreAndSignsIn() {
		String mobile = "13600000001";
		String token = Ui.register(mobile, "abc123");
		Ui.call("PUT", "/users/nickname", token, "{\"nickname\":\"小明\"}");
		HomeActivity home = Ui.start(HomeActivity.class);
		LoginFragment login = loginTab(home);

		// The checks run in order: empty username, empty password, wrong password; the wrong
		// password also clears the password field.
		tap(home, "Login", R.id.btn_login, "用户名不能为空");
		login.etUsername.setText(mobile);
		tap(home, "Login", R.id.btn_login, "密码不能为空");
		login.etPassword.setText("wrong99");
		tap(home, "Login", R.id.btn_login, "用户名或密码错误");
		assertEquals("", login.etPassword.getText().toString());

		login.etPassword.setText("abc123");
		tap(home, "Login", R.id.btn_login, null);
		Ui.waitFor("user centre", () -> home.getSupportFragmentManager().findFragmentByTag("UserCenter") != null
				&& "小明".equals(((UserCenterFragment) home.getSupportFragmentManager().findFragmentByTag("UserCenter"))
						.usernameView.getText().toString()));
		UserCenterFragment centre = (UserCenterFragment) home.getSupportFragmentManager().findFragmentByTag("UserCenter");
		// After login the title bar is hidden, the mobile is saved as "id" and the password is not
		// kept in prefs.
		assertEquals(View.GONE, home.titleBar.getVisibility());
		assertEquals(mobile, PrefsUtil.getStringFromFile(home, "id", ""));
		assertEquals("", PrefsUtil.getStringFromFile(home, "password", ""));
		// The token the app saved is read once here and then used for every server query below.
		String stored = PrefsUtil.getStringFromFile(home, "token", "");
		// gift 10, plus 1 for the check-in once /sign has been answered
		Ui.waitFor("check-in", () -> Ui.user(stored).get("balance").getAsDouble() == 11);
		// An order of type 4 records the check-in.
		assertTrue(hasOrder(stored, 4));
		String shown = centre.balanceView.getText().toString();
		// The centre may render either before or after the check-in lands, so both 10 and 11 are
		// accepted.
		assertTrue(shown, shown.equals("10") || shown.equals("11"));
	}

	@Test
	public void job7_registerChecksPhoneCodeAndPasswordThenGivesGift() {
		String mobile = "13600000002";
		HomeActivity home = Ui.start(HomeActivity.class);
		loginTab(home);
		tap(home, "Login", R.id.btn_regist, null);
		RegisterActivity reg = follow(home, RegisterActivity.class);
		Ui.waitFor("step 1", () -> reg.getSupportFragmentManager().findFragmentByTag("Register1") != null);
		RegisterPhoneFragment one = (RegisterPhoneFragment) reg.getSupportFragmentManager().findFragmentByTag("Register1");

		// Step 1 checks run in order: empty phone, rejected number, agreement unticked, then a
		// successful code request; the agreement box is clicked twice to untick it and tick it
		// again.
		tap(reg, "Register1", R.id.btn_getphonecode, "注册账号不能为空");
		one.phoneInput.setText("12345678901");
		tap(reg, "Register1", R.id.btn_getphonecode, "请输入正确的手机号");
		one.phoneInput.setText(mobile);
		one.getView().findViewById(R.id.cb_agreement).performClick();
		tap(reg, "Register1", R.id.btn_getphonecode, "同意协议才能注册");
		one.getView().findViewById(R.id.cb_agreement).performClick();
		tap(reg, "Register1", R.id.btn_getphonecode, "验证码获取成功,10分钟内有效");
		tap(reg, "Register1", R.id.btn_next, "验证码您好像忘输入了");
		// Picks a code certain to be wrong: "111111" when the real code is "000000", and "000000"
		// otherwise.
		one.codeInput.setText("000000".equals(BackendServer.smsCode(mobile)) ? "111111" : "000000");
		tap(reg, "Register1", R.id.btn_next, "验证码错误");
		one.codeInput.setText(BackendServer.smsCode(mobile));
		tap(reg, "Register1", R.id.btn_next, null);
		Ui.waitFor("step 2", () -> reg.getSupportFragmentManager().findFragmentByTag("RegisterFragment2") != null
				&& reg.getSupportFragmentManager().findFragmentByTag("RegisterFragment2").getView() != null);
		RegisterPasswordFragment two = (RegisterPasswordFragment) reg.getSupportFragmentManager()
				.findFragmentByTag("RegisterFragment2");

		// Step 2 checks run in order: empty password, rejected format "ab_12", then a repeat
		// mismatch that clears the repeat field.
		tap(reg, "RegisterFragment2", R.id.btn_regist_complete, "没有密码很危险的");
		two.passwordInput.setText("ab_12");
		tap(reg, "RegisterFragment2", R.id.btn_regist_complete, "密码格式不正确");
		two.passwordInput.setText("abc123");
		two.repeatPasswordInput.setText("abc124");
		tap(reg, "RegisterFragment2", R.id.btn_regist_complete, "密码不一致，请重新输入");
		assertEquals("", two.repeatPasswordInput.getText().toString());
		two.repeatPasswordInput.setText("abc123");
		tap(reg, "RegisterFragment2", R.id.btn_regist_complete, null);
		Ui.waitFor("registered", reg::isFinishing);
		// back on the login form (HomeActivity.onResume refreshes it): the phone is filled in
		((LoginFragment) home.getSupportFragmentManager().findFragmentByTag("Login")).refresh();
		assertEquals(mobile, ((LoginFragment) home.getSupportFragmentManager().findFragmentByTag("Login"))
				.etUsername.getText().toString());

		// Registration saves the token and id in prefs; the new account has balance 10, an order
		// of type 3, and a password that logs in.
		String token = PrefsUtil.getStringFromFile(reg, "token", "");
		assertEquals(mobile, PrefsUtil.getStringFromFile(reg, "id", ""));
		JsonObject user = Ui.user(token);
		assertEquals(10, user.get("balance").getAsInt());
		assertTrue(hasOrder(token, 3));
		assertEquals(200, Ui.call("POST", "/login", null, "{\"username\":\"" + mobile + "\",\"password\":\"abc123\"}")
				.getAsJsonObject("result").get("retCode").getAsInt());
	}

	@Test
	public void registerFailureBranches() {
		// a registered phone gets no code
		String taken = "13600000003";
		// Registered beforehand, so the code request for this phone is refused and the button
		// keeps its idle label.
		Ui.register(taken, "abc123");
		RegisterActivity reg = Ui.start(RegisterActivity.class);
		RegisterPhoneFragment one = (RegisterPhoneFragment) reg.getSupportFragmentManager().findFragmentByTag("Register1");
		one.phoneInput.setText(taken);
		tap(reg, "Register1", R.id.btn_getphonecode, "您的手机号码已经被注册过了哦,换个试试吧");
		assertEquals("获取验证码", ((TextView) one.getView().findViewById(R.id.btn_getphonecode)).getText().toString());

		// the phone registered elsewhere between the steps: the server refuses at the end
		String mobile = "13600000006";
		one.phoneInput.setText(mobile);
		tap(reg, "Register1", R.id.btn_getphonecode, "验证码获取成功,10分钟内有效");
		one.codeInput.setText(BackendServer.smsCode(mobile));
		tap(reg, "Register1", R.id.btn_next, null);
		Ui.waitFor("step 2", () -> reg.getSupportFragmentManager().findFragmentByTag("RegisterFragment2") != null
				&& reg.getSupportFragmentManager().findFragmentByTag("RegisterFragment2").getView() != null);
		// The phone is registered on the server between the steps, so the final submit fails: both
		// password fields are cleared, the screen stays open and no token is saved.
		Ui.register(mobile, "xyz789");
		RegisterPasswordFragment two = (RegisterPasswordFragment) reg.getSupportFragmentManager()
				.findFragmentByTag("RegisterFragment2");
		two.passwordInput.setText("abc123");
		two.repeatPasswordInput.setText("abc123");
		tap(reg, "RegisterFragment2", R.id.btn_regist_complete, "注册失败,可能密码太简单了哦");
		assertEquals("", two.passwordInput.getText().toString());
		assertEquals("", two.repeatPasswordInput.getText().toString());
		assertFalse(reg.isFinishing());
		assertEquals("", PrefsUtil.getStringFromFile(reg, "token", ""));
	}

	@Test
	public void job8_recoverPasswordBySmsThenLogIn() {
		String mobile = "13600000004";
		Ui.register(mobile, "abc123");
		HomeActivity home = Ui.start(HomeActivity.class);
		LoginFragment login = loginTab(home);
		tap(home, "Login", R.id.tv_forgetPwd, null);
		FindPasswordActivity find = follow(home, FindPasswordActivity.class);
		// The first recovery fragment is tagged with the empty string, so the taps below pass ""
		// as the tag.
		FindPasswordFragment one = (FindPasswordFragment) find.getSupportFragmentManager().findFragmentByTag("");

		one.phoneInput.setText("13600000099");
		// An unregistered number is refused first, and then the registered one receives a code.
		tap(find, "", R.id.btn_timecode, "您的手机号码好像还没注册哦");
		one.phoneInput.setText(mobile);
		tap(find, "", R.id.btn_timecode, "验证码获取成功，10分钟内有效");
		tap(find, "", R.id.btn_next, "验证码您是不是忘输入了呀");
		one.codeInput.setText("000000".equals(BackendServer.smsCode(mobile)) ? "111111" : "000000");
		tap(find, "", R.id.btn_next, "验证码错误");
		// After the wrong code, Ui.settle runs pending work, so the null check shows step 2 was
		// never added.
		Ui.settle();
		assertNull(find.getSupportFragmentManager().findFragmentByTag("FindPwd2"));
		one.codeInput.setText(BackendServer.smsCode(mobile));
		tap(find, "", R.id.btn_next, null);
		Ui.waitFor("step 2", () -> find.getSupportFragmentManager().findFragmentByTag("FindPwd2") != null
				&& find.getSupportFragmentManager().findFragmentByTag("FindPwd2").getView() != null);
		FindPwdFragment two = (FindPwdFragment) find.getSupportFragmentManager().findFragmentByTag("FindPwd2");
		// "new-12" is refused on format before the two passwords are compared.
		two.passwordInput.setText("new-12");
		tap(find, "FindPwd2", R.id.btn_findpwd_complete, "密码为6-16位数字与字母组合");
		two.passwordInput.setText("new456");
		two.confirmInput.setText("new457");
		tap(find, "FindPwd2", R.id.btn_findpwd_complete, "密码不一致，请重新输入");
		two.confirmInput.setText("new456");
		tap(find, "FindPwd2", R.id.btn_findpwd_complete, "密码修改成功");
		Ui.waitFor("closed", find::isFinishing);

		// refresh is called by hand, as in job7, to read the mobile the login form refills.
		login.refresh();
		assertEquals(mobile, login.etUsername.getText().toString());
		login.etPassword.setText("new456");
		tap(home, "Login", R.id.btn_login, null);
		Ui.waitFor("user centre", () -> home.getSupportFragmentManager().findFragmentByTag("UserCenter") != null);
		// Even after logging in with the new password, no password is stored in prefs.
		assertEquals("", PrefsUtil.getStringFromFile(home, "password", ""));
	}

	@Test
	public void job10_userCentreShowsUserAndMenuAndRetriesAfterFailure() {
		HomeActivity home = Ui.start(HomeActivity.class);
		String token = Ui.loggedIn(home, "13600000005", "abc123");
		Ui.call("PUT", "/users/nickname", token, "{\"nickname\":\"阿花\"}");
		// The static usersUrl is swapped here and restored in finally, so later code sees the real
		// URL even if the wait fails.
		String usersUrl = ApiUrls.usersUrl;
		ApiUrls.usersUrl = "http://api.server.example:8009/users?"; // nothing listens there: the load fails
		try {
			home.findViewById(R.id.rb_user_center).performClick();
			Ui.waitFor("error view", () -> home.getSupportFragmentManager().findFragmentByTag("UserCenter") != null
					&& ((UserCenterFragment) home.getSupportFragmentManager().findFragmentByTag("UserCenter"))
							.errorView.getVisibility() == View.VISIBLE);
		} finally {
			ApiUrls.usersUrl = usersUrl;
		}
		UserCenterFragment centre = (UserCenterFragment) home.getSupportFragmentManager().findFragmentByTag("UserCenter");
		// The failed load sets requestFailed and shows both the progress layout and the error
		// view; clicking the error view retries against the restored URL.
		assertTrue(centre.requestFailed);
		assertEquals(View.VISIBLE, centre.progressLayout.getVisibility());
		centre.errorView.performClick();
		Ui.waitFor("user shown", () -> "阿花".equals(centre.usernameView.getText().toString()));
		assertEquals("10", centre.balanceView.getText().toString());
		assertEquals(View.GONE, centre.errorView.getVisibility());
		assertEquals(View.GONE, centre.progressLayout.getVisibility());
		ListView menu = centre.getView().findViewById(R.id.lv_names);
		StringBuilder screen = new StringBuilder();
		// The texts of all menu rows are joined into one string, and each label must appear
		// somewhere in it; their order is not checked.
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			screen.append(Ui.screen(menu.getAdapter().getView(i, null, menu)));
		for (String row : new String[] { "身份信息", "账单明细", "银行卡管理 (暂缓开通)", "交易密码管理", "个人设置", "地址管理", "牛币兑换",
				"购买牛币" })
			assertTrue(row, screen.indexOf(row) >= 0);

		// the header image set once more: the same size, and the user panel moves to the new header
		float[] first = new float[9];
		((ImageView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.imageView)).getImageMatrix().getValues(first);
		((ImgListView) menu).setImageId(R.drawable.usercenter_bj);
		View header = menu.getAdapter().getView(0, null, menu);
		ImageView image = header.findViewById(R.id.imageView);
		// Waits until the new header's matrix is no longer the identity matrix, meaning the image
		// has been laid out and scaled.
		Ui.waitFor("new header laid out", () -> !image.getImageMatrix().isIdentity());
		float[] again = new float[9];
		image.getImageMatrix().getValues(again);
		// The comparison uses zero tolerance, so the new image must get exactly the same matrix as
		// the first.
		assertArrayEquals(first, again, 0f);
		// The new header holds the very TextView the fragment keeps as usernameView, so the panel
		// was moved rather than rebuilt.
		assertSame(centre.usernameView, header.findViewById(R.id.tv_username));
	}
}
