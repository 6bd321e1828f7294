/*
 * Tests the game flow against BackendServer. Accounts are made through Ui, a round is opened by
 * storing a scan code and tapping continue, and a press is timed with a real sleep. Some tests
 * wrap the server's handler with Ui.serve to delay or replace one path. The @After hook restores
 * the handler after every test. Screen values such as the target, the press time and the balance
 * are compared with the server's own values read through GET /users.
 */
package com.torlelia.gclottery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torlelia.gclottery.R;
import com.torlelia.gclottery.Ui;
import com.torlelia.gclottery.bean.GameInfo;
import com.torlelia.gclottery.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.hugo.android.scanner.CaptureActivity;

/** Jobs 15-19: reward totals, scanning a code to start a round, playing it, sharing, first-run guides. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	@After
	public void ownServer() {
		Ui.serve(null);
	}

	/**
	 * After a press the game waits 100 ms (SystemClock.sleep) and reloads the balance; Robolectric does not
	 * wait there, so the stand-in answers GET /users 300 ms later, letting the judge and the next round
	 * come first as they do on a device.
	 */
	static void slowUserInfo() {
		// Other paths are handled on the server's own thread. A /users exchange goes to a new
		// thread, so the handler returns at once and the reply is sent later.
		Ui.serve(own -> ex -> {
			if (!ex.getRequestURI().getPath().equals("/users")) {
				own.handle(ex);
				return;
			}
			new Thread(() -> {
				try {
					Thread.sleep(300);
					own.handle(ex);
				} catch (Exception e) {
					// An exception here only ends that thread; the waiting test then times out in
					// Ui.waitFor.
					throw new IllegalStateException(e);
				}
			}).start();
		});
	}

	/** Taps 继续夺宝 with the given stored code and opens the game screen it starts. */
	static GameActivity openGame(HomeActivity home, String code) {
		// The code is stored in config prefs before the click, which acts on whatever is stored.
		PrefsUtil.putConfigString(home, "scanCode", code);
		home.findViewById(R.id.iv_continue_game).performClick();
		// The intent is peeked rather than taken so that it stays queued for the next line to
		// consume.
		Ui.waitFor("game screen", () -> shadowOf(home).peekNextStartedActivity() != null);
		GameActivity game = Ui.start(GameActivity.class, shadowOf(home).getNextStartedActivity());
		// The balance view filling in is the sign that the round is loaded; callers then read
		// gameInfo.
		Ui.waitFor("balance", () -> game.tvNiub.length() > 0);
		return game;
	}

	/** Holds 开始 for the given time; GameTouchListener measures it with System.currentTimeMillis. */
	static void press(GameActivity game, long millis) throws InterruptedException {
		// Both events carry downTime and eventTime 0, so the hold length comes only from the real
		// sleep between them.
		game.goButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		Thread.sleep(millis);
		game.goButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	static String pressTime(GameActivity game) {
		// The four digit views are joined as "a.bcd": 0, 0, 1, 2 gives "0.012".
		return game.tvTime1.getText() + "." + game.tvTime2.getText() + game.tvTime3.getText() + game.tvTime4.getText();
	}

	static String target(GameActivity game) {
		return ((TextView) game.findViewById(R.id.tv_game_challengeNum)).getText().toString();
	}

	static int balance(String token) {
		// The balance arrives as a double and the cast truncates it: 9.0 gives 9.
		return (int) Ui.user(token).get("balance").getAsDouble();
	}

	/** The overlay windows (TYPE_TOAST) the app has added. */
	static List<View> guides(Activity activity) {
		List<View> found = new ArrayList<>();
		// Only TYPE_TOAST windows are counted, which leaves out the other windows the window
		// manager holds.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews())
			if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_TOAST)
				found.add(v);
		return found;
	}

	static EditText editText(View view) {
		if (view instanceof EditText)
			return (EditText) view;
		// Depth-first: the matching child is searched twice, once to test it and once to return
		// its EditText.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (editText(((ViewGroup) view).getChildAt(i)) != null)
				return editText(((ViewGroup) view).getChildAt(i));
		return null;
	}

	@Test
	public void scanTabShowsRewardTotals() {
		// The round is judged with its own challengeNum, so the public totals must then count at
		// least one winner.
		String token = Ui.register("13700000101", "abc123");
		JsonObject round = Ui.call("POST", "/games/duobao/scan", token, "{\"lotteryCode\":\"LC-15\"}");
		Ui.call("POST", "/games/duobao/judge", token, "{\"recordId\":" + round.get("recordId") + ",\"challengeResult\":"
				+ round.get("challengeNum") + "}");
		JsonObject totals = Ui.call("GET", "/games/duobao/totalRewards", null, null);
		assertTrue(totals.get("winningNumber").getAsInt() >= 1);

		HomeActivity home = Ui.start(HomeActivity.class);
		TextView wins = home.findViewById(R.id.tv_prson_number);
		TextView coins = home.findViewById(R.id.tv_niub);
		Ui.waitFor("totals", () -> wins.length() > 0);
		assertEquals(totals.get("winningNumber").getAsString(), wins.getText().toString());
		// The screen drops a trailing ".00": an amount of "10.00" is expected to show as "10".
		assertEquals(totals.get("winningAmount").getAsString().replace(".00", ""), coins.getText().toString());
	}

	@Test
	public void scannedCodeStartsRound() {
		HomeActivity home = Ui.start(HomeActivity.class);
		// With an empty code, continue only toasts; while logged out, start opens the Login tab
		// and starts no activity.
		PrefsUtil.putConfigString(home, "scanCode", "");
		home.findViewById(R.id.iv_continue_game).performClick();
		assertEquals("亲！请扫码游戏！", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.iv_start_game).performClick();
		Ui.waitFor("login tab", () -> home.getSupportFragmentManager().findFragmentByTag("Login") != null);
		assertNull(shadowOf(home).getNextStartedActivity());

		// The login is stored only now, so the earlier taps above ran logged out.
		String token = Ui.loggedIn(home, "13700000102", "abc123");
		home.findViewById(R.id.rb_scan_center).performClick();
		Ui.waitFor("scan tab", () -> home.findViewById(R.id.iv_start_game) != null);
		home.findViewById(R.id.iv_start_game).performClick();
		CaptureActivity scanner = Ui.start(CaptureActivity.class, shadowOf(home).getNextStartedActivity());
		// The code is typed into the scanner's first EditText instead of being scanned, and
		// confirming must finish the scanner.
		editText(scanner.getWindow().getDecorView()).setText("LC-16");
		Ui.click(scanner, "确定");
		assertTrue(scanner.isFinishing());

		home.findViewById(R.id.iv_continue_game).performClick();
		Ui.waitFor("game screen", () -> shadowOf(home).peekNextStartedActivity() != null);
		Intent started = shadowOf(home).getNextStartedActivity();
		GameActivity game = Ui.start(GameActivity.class, started);
		GameInfo round = (GameInfo) started.getSerializableExtra("gameInfo");
		// The target shows three decimals: a challengeNum of 3.5 shows as "3.500".
		assertEquals(new DecimalFormat("##0.000").format(round.getChallengeNum()), target(game));
		// Opening a round costs one coin, so this account's first round leaves 9, matching 8 + 10
		// - 1 = 17 in the next test.
		Ui.waitFor("balance", () -> "9".contentEquals(game.tvNiub.getText()));
		assertEquals(9, balance(token));
	}

	@Test
	public void roundIsJudgedAndNextOneOpened() throws Exception {
		slowUserInfo();
		HomeActivity home = Ui.start(HomeActivity.class);
		String token = Ui.loggedIn(home, "13700000103", "abc123");
		GameActivity game = openGame(home, "LC-17");
		int first = game.gameInfo.getRecordId();

		// A zero-length hold must lose, and the button stays disabled until the result dialog is
		// dismissed.
		press(game, 0);
		assertFalse(game.goButton.isEnabled());
		assertTrue(pressTime(game), pressTime(game).startsWith("0.0"));
		Ui.waitForText(game, "很遗憾，未能赢得牛币");
		// After judging, the next round is opened on its own with the next record id.
		Ui.waitFor("next round", () -> game.gameInfo.getRecordId() == first + 1);
		assertEquals(new DecimalFormat("##0.000").format(game.gameInfo.getChallengeNum()), target(game));
		// The automatic next round costs a second coin, which brings the balance to 8.
		Ui.waitFor("balance 8", () -> "8".contentEquals(game.tvNiub.getText()));
		assertEquals(8, balance(token));
		Ui.click(game, "再玩一次");
		assertTrue(game.goButton.isEnabled());

		float challenge = game.gameInfo.getChallengeNum();
		// Releasing 10 ms early stays under the target: a challenge of 3.25 gives a 3240 ms hold,
		// and the shown time must be within 0.05 s of 3.25.
		press(game, Math.round(challenge * 1000) - 10);
		assertEquals(challenge, Float.parseFloat(pressTime(game)), 0.05f);
		Ui.waitForText(game, "赢得10牛币");
		Ui.waitFor("balance 17", () -> "17".contentEquals(game.tvNiub.getText()));
		// The win pays 10 and the round opened after it costs 1: 8 + 10 - 1 = 17.
		assertEquals(8 + 10 - 1, balance(token));
		Ui.click(game, "继续夺宝");
		assertTrue(game.goButton.isEnabled());
	}

	/** A refused judgement on a device whose decimal separator is a comma: the time shows, 开始 works again. */
	@Test
	public void refusedJudgementLeavesGoButtonUsable() throws Exception {
		// Every judge call gets a refusal with retCode 500 and never reaches the server's own
		// handler.
		Ui.serve(own -> ex -> {
			if (!ex.getRequestURI().getPath().equals("/games/duobao/judge")) {
				own.handle(ex);
				return;
			}
			byte[] body = "{\"result\":{\"retCode\":500,\"retMsg\":\"本局已结束\"}}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		HomeActivity home = Ui.start(HomeActivity.class);
		Ui.loggedIn(home, "13700000106", "abc123");
		GameActivity game = openGame(home, "LC-20");
		Locale locale = Locale.getDefault();
		// The German default is set only around the press, so the time is formatted under a comma
		// separator. It is restored in finally so other tests keep the old default.
		Locale.setDefault(Locale.GERMANY);
		try {
			press(game, 0);
		} finally {
			Locale.setDefault(locale);
		}
		assertTrue(pressTime(game), pressTime(game).startsWith("0.0"));
		assertFalse(game.goButton.isEnabled());
		Ui.waitForToast("本局已结束");
		// The refusal must enable 开始 again by the time its toast shows.
		assertTrue(game.goButton.isEnabled());
	}

	@Test
	public void shareGivesBonusOncePerRound() throws Exception {
		slowUserInfo();
		HomeActivity home = Ui.start(HomeActivity.class);
		String token = Ui.loggedIn(home, "13700000104", "abc123");
		GameActivity game = openGame(home, "LC-18");
		int first = game.gameInfo.getRecordId();
		press(game, 0);
		Ui.waitForText(game, "很遗憾，未能赢得牛币");
		// Joining with "" turns a null targetUrl into "null", so media without a URL do not throw.
		// The share must point at the new round's id.
		Ui.waitFor("share link of the next round", () -> game.gameInfo.getRecordId() == first + 1
				&& game.shareService.shareMedia.stream().anyMatch(m -> ("" + m.targetUrl).endsWith("/share/" + (first + 1))));
		Ui.waitFor("balance 8", () -> "8".contentEquals(game.tvNiub.getText()));

		Ui.click(game, "分享");
		// The share pays 2 coins: 8 + 2 = 10.
		Ui.waitForToast("分享成功，获得2牛币");
		Ui.waitFor("balance 10", () -> "10".contentEquals(game.tvNiub.getText()));
		assertEquals(10, balance(token));

		// A second share of the same round must add no toast and no coins, so the count stays 1
		// and the balance 10.
		game.shareService.openShare(game, false);
		Ui.settle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(10, balance(token));
	}

	@Test
	public void guidesShowOnceAndGoOnTap() {
		HomeActivity home = Ui.start(HomeActivity.class);
		// The first home start shows exactly one guide overlay, and a tap removes it.
		assertEquals(1, guides(home).size());
		guides(home).get(0).performClick();
		assertTrue(guides(home).isEmpty());
		home.findViewById(R.id.rb_notice_center).performClick();
		Ui.waitForText(home, "开奖公告");
		home.findViewById(R.id.rb_scan_center).performClick();
		Ui.waitFor("scan tab", () -> home.findViewById(R.id.iv_start_game) != null);
		// A new HomeActivity shows no guide, so the seen state outlives a single instance.
		assertTrue(guides(Ui.start(HomeActivity.class)).isEmpty());

		Ui.loggedIn(home, "13700000105", "abc123");
		GameActivity game = openGame(home, "LC-19");
		// The only overlay on the game screen is its guideView, and it shows only for the first
		// game opened.
		assertEquals(List.of(game.guideView), guides(game));
		game.guideView.performClick();
		assertTrue(guides(game).isEmpty());
		assertTrue(guides(openGame(home, "LC-19")).isEmpty());
	}
}
