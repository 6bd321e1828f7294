/*
 * Drives the home screen's draws tab, and the screens it opens, under Robolectric, and checks each
 * shown value against the JSON the same backend returns through Ui.call. drawsTab opens the tab,
 * pull sends a synthetic finger drag, row builds a row view from an adapter, open taps a row and
 * starts the activity that row launched, and text, balls and blueBalls read results back. Each
 * test fetches its expected data from the server first and only then starts the UI, so both sides
 * read the same records. One test swaps the server handler with Ui.serve, and the @After hook
 * calls Ui.serve(null) after every test.
 */
package com.torlelia.gclottery.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torlelia.gclottery.R;
import com.torlelia.gclottery.Ui;
import com.torlelia.gclottery.adapter.LotteryShowAdapter;
import com.torlelia.gclottery.bean.Lottery;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Jobs 2-5: the latest draws, one lottery's draws and a draw's detail, football and basketball results. */
@RunWith(RobolectricTestRunner.class)
public class LotteryJobsTest {

	/**
	 * Runs after every test and hands null to Ui.serve, the same entry point
	 * failingServerToastsAndEndsPull uses to install its failing handler.
	 */
	@After
	public void ownServer() {
		Ui.serve(null);
	}

	/** Opens the draws tab and waits for its rows. */
	static ListView drawsTab(HomeActivity home) {
		// The list and its adapter appear only after the tab switch has been handled, so the wait
		// requires both a found view and a non-null adapter before the list is returned.
		home.findViewById(R.id.rb_notice_center).performClick();
		Ui.waitFor("draws", () -> home.findViewById(R.id.lv_lotterys) != null
				&& ((ListView) home.findViewById(R.id.lv_lotterys)).getAdapter() != null);
		return home.findViewById(R.id.lv_lotterys);
	}

	/** Pulls the list down past the header and lets go, as a finger does. */
	static void pull(PullToRefreshLayout layout) {
		// Each pair is an action and a y coordinate: down at 10, moves to 110 and then 260, and up
		// at 260, a 250-pixel drag straight down at x 100.
		int[][] moves = { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 110 },
				{ MotionEvent.ACTION_MOVE, 260 }, { MotionEvent.ACTION_UP, 260 } };
		// MotionEvent.obtain takes (downTime 0, eventTime 0, action, x 100, y, metaState 0), so
		// all four events carry the same zero time.
		for (int[] m : moves)
			layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 100, m[1], 0));
	}

	static View row(ListView list, int position) {
		// Passes no convertView, so every call builds a new row from the adapter instead of
		// reading a child the ListView has attached; the tests check content only.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps a row and follows the activity it starts. */
	static <T extends Activity> T open(ListView list, int position, Class<T> screen) {
		// Passes position as both the position and the id, then reads the started Intent from the
		// application's shadow. The Intent must name the expected class before Ui.start launches
		// it with that same Intent and its extras.
		list.performItemClick(row(list, position), position, position);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Ui.start(screen, started);
	}

	static String text(View view, int id) {
		// The id must name a TextView inside the given view, or the cast or the null lookup ends
		// the test with an exception.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The numbers as shown one per ball: "01,02+03" shows 01, 02, 03. */
	static String balls(JsonObject draw) {
		// Worked example: numbers "01,02+03" become "01\n02\n03\n". Every comma and plus turns
		// into a newline, and one more newline is added at the end, which is the form Ui.screen
		// output is compared with here.
		return draw.getAsJsonObject("result").get("numbers").getAsString().replaceAll("[,+]", "\n") + "\n";
	}

	static int blueBalls(LinearLayout balls) {
		// Counts the children whose background Robolectric records as created from
		// R.drawable.blue_rang; a background from any other resource does not count.
		int blue = 0;
		for (int i = 0; i < balls.getChildCount(); i++)
			if (shadowOf(balls.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.blue_rang)
				blue++;
		return blue;
	}

	@Test
	public void drawsTabShowsLatestDrawsByTypeAndPullReloads() {
		// Keys "1" to "10" of this response map one to one onto the ten rows checked below.
		JsonObject latest = Ui.call("GET", "/lotterys/index/", null, null);
		HomeActivity home = Ui.start(HomeActivity.class);
		ListView list = drawsTab(home);
		// Ten rows: lottery types 1 to 8 at positions 0 to 7, football at position 8 and
		// basketball at position 9.
		assertEquals(10, list.getCount());
		for (int type = 1; type <= 8; type++) {
			View row = row(list, type - 1);
			JsonObject draw = latest.getAsJsonObject("" + type);
			assertEquals(draw.get("name").getAsString(), text(row, R.id.tv_lottery_name));
			assertEquals(draw.get("issue").getAsString(), text(row, R.id.tv_lottery_stage));
			LinearLayout balls = row.findViewById(R.id.ll_result);
			// Type 7 hides the ball row and shows the ll_kuai3 panel instead. Its value is checked
			// against a fixed "13" rather than one derived from the draw.
			if (type == 7) {
				assertEquals(View.GONE, balls.getVisibility());
				assertEquals(View.VISIBLE, row.findViewById(R.id.ll_kuai3).getVisibility());
				assertEquals("13", text(row, R.id.tv_value));
			} else {
				assertEquals(balls(draw), Ui.screen(balls));
				// Type 1 expects one blue ball, type 2 expects two, and every other type expects
				// none; for example, type 5 expects 0.
				assertEquals(type == 1 ? 1 : type == 2 ? 2 : 0, blueBalls(balls));
			}
		}
		JsonObject football = latest.getAsJsonObject("9"), basketball = latest.getAsJsonObject("10");
		// get() without getAsString keeps the raw JSON form, so numbers 2 and 1 give "2:1". The
		// guest score comes before the host score.
		assertEquals(football.get("finalGuestScore") + ":" + football.get("finalHostScore"), text(row(list, 8), R.id.tv_score));
		assertEquals(football.get("hostName").getAsString(), text(row(list, 8), R.id.tv_hostName));
		assertEquals(basketball.get("guestScore") + ":" + basketball.get("hostScore"), text(row(list, 9), R.id.tv_score));
		assertEquals("2015-05-28", text(row(list, 9), R.id.tv_basketball_stage));

		// The old adapter is kept so the reload can be detected as a new adapter object, not just
		// new data in the old one.
		Adapter before = list.getAdapter();
		pull(home.findViewById(R.id.refresh_view));
		// The header must first show the success text and then return to the idle pull prompt,
		// which shows the pull both completed and reset.
		Ui.waitForText(home, "刷新成功");
		assertNotSame(before, list.getAdapter());
		Ui.waitForText(home, "下拉刷新");
	}

	@Test
	public void failingServerToastsAndEndsPull() {
		HomeActivity home = Ui.start(HomeActivity.class);
		ListView list = drawsTab(home);
		Adapter shown = list.getAdapter();
		// The installed handler answers every request with status 500 and a body length of -1,
		// meaning no body, and then closes the exchange.
		Ui.serve(own -> ex -> {
			ex.sendResponseHeaders(500, -1);
			ex.close();
		});
		pull(home.findViewById(R.id.refresh_view));
		// On failure, a toast, the header's failure text and then the idle text must all appear,
		// and assertSame confirms the list kept its earlier adapter.
		Ui.waitForToast("数据获取失败");
		Ui.waitForText(home, "刷新失败");
		Ui.waitForText(home, "下拉刷新");
		assertSame(shown, list.getAdapter());
	}

	@Test
	public void lotteryDrawsAndDrawDetail() {
		// Type 1 draws, in the order the history list must show them.
		JsonArray draws = Ui.call("GET", "/lotterys/type/1", null, null).getAsJsonArray("lotteryInfoList");
		HomeActivity home = Ui.start(HomeActivity.class);
		// Row 0 of the draws tab is type 1, so the history title must read 双色球.
		LotteryListActivity history = open(drawsTab(home), 0, LotteryListActivity.class);
		ListView list = history.findViewById(R.id.lv_lotteryList);
		Ui.waitFor("draws of 双色球", () -> list.getAdapter() != null);
		assertEquals("双色球", text(history.getWindow().getDecorView(), R.id.titlebar_content));
		assertEquals(draws.size(), list.getCount());
		for (int i = 0; i < draws.size(); i++)
			assertEquals(draws.get(i).getAsJsonObject().get("issue").getAsString(), text(row(list, i), R.id.tv_lottery_stage));

		// Index 1 rather than 0, so the detail screen is shown to follow the tapped row and not
		// simply the first draw.
		JsonObject draw = draws.get(1).getAsJsonObject();
		LotteryInfoActivity detail = open(list, 1, LotteryInfoActivity.class);
		assertEquals(draw.get("issue").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_lottery_stage));
		assertEquals(balls(draw), Ui.screen(detail.findViewById(R.id.ll_info_result)));
		ListView prizes = detail.findViewById(R.id.lv_prize);
		JsonArray table = draw.getAsJsonObject("result").getAsJsonArray("detail");
		// Row 0 of the prize list is a header row, so the count is the table size plus one, and
		// table entry 0 is shown at row 1.
		assertEquals(table.size() + 1, prizes.getCount());
		assertEquals("奖项\n中奖注数\n每注金额 (元)\n", Ui.screen(row(prizes, 0)));
		JsonObject first = table.get(0).getAsJsonObject();
		assertEquals(first.get("name").getAsString() + "\n" + first.get("bet").getAsString() + "\n"
				+ first.get("prize").getAsString() + "\n", Ui.screen(row(prizes, 1)));
	}

	@Test
	public void drawDetailLaysOutEachType() {
		for (int type = 1; type <= 8; type++) {
			// Each type's newest draw is turned into a Lottery and passed as the "lotteryInfo"
			// extra, so the detail screen starts without going through the list.
			JsonObject draw = Ui.call("GET", "/lotterys/type/" + type, null, null).getAsJsonArray("lotteryInfoList").get(0)
					.getAsJsonObject();
			LotteryInfoActivity detail = Ui.start(LotteryInfoActivity.class,
					new Intent().putExtra("lotteryInfo", new Gson().fromJson(draw, Lottery.class)));
			LinearLayout balls = detail.findViewById(R.id.ll_info_result);
			if (type == 7) {
				assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_kuai3).getVisibility());
				assertEquals("13", text(balls.getRootView(), R.id.tv_value));
			} else {
				assertEquals(balls(draw), Ui.screen(balls));
				assertEquals(type == 1 ? 1 : type == 2 ? 2 : 0, blueBalls(balls));
			}
			// Only type 8 is checked for a test-number line, against the fixed text "1 4 7".
			if (type == 8)
				assertEquals("1 4 7", text(balls.getRootView(), R.id.tv_testNumber));
			ListView prizes = detail.findViewById(R.id.lv_prize);
			JsonObject first = draw.getAsJsonObject("result").getAsJsonArray("detail").get(0).getAsJsonObject();
			View row = row(prizes, 1);
			// Prize entries differ by type: some carry name and prize, others prizelevel and
			// stake. The row must show whichever field the entry has.
			assertEquals(first.has("name") ? first.get("name").getAsString() : first.get("prizelevel").getAsString(),
					text(row, R.id.tv_level));
			assertEquals(first.has("prize") ? first.get("prize").getAsString() : first.get("stake").getAsString(),
					text(row, R.id.tv_money));
		}
	}

	/** A draw row reused for another type shows only that type's parts, as a new row does. */
	@Test
	public void reusedDrawRowShowsOnlyItsOwnType() {
		// The newest draw of types 7, 8 and 6 is loaded, so one recycled row view is reused across
		// three different types.
		List<Lottery> draws = new ArrayList<>();
		for (int type : new int[] { 7, 8, 6 })
			draws.add(new Gson().fromJson(Ui.call("GET", "/lotterys/type/" + type, null, null)
					.getAsJsonArray("lotteryInfoList").get(0), Lottery.class));
		LotteryShowAdapter adapter = new LotteryShowAdapter(draws, RuntimeEnvironment.getApplication());
		// The row is built once for position 0 and then passed as convertView for positions 1 and
		// 2. fresh, built for the same position without a convertView, is the reference.
		View row = adapter.getView(0, null, null);
		for (int position = 1; position < 3; position++) {
			View fresh = adapter.getView(position, null, null);
			// The adapter must return the very view it was given, and that view must then match
			// the fresh one in the visibility of each optional part and in all its text.
			assertSame(row, adapter.getView(position, row, null));
			for (int id : new int[] { R.id.tv_week_time, R.id.ll_result10, R.id.ll_kuai3, R.id.tv_testHost })
				assertEquals(fresh.findViewById(id).getVisibility(), row.findViewById(id).getVisibility());
			assertEquals(Ui.screen(fresh), Ui.screen(row));
		}
	}

	@Test
	public void footballResults() {
		// The expected matches are fetched first; row 8 of the draws tab opens this screen.
		JsonArray matches = Ui.call("GET", "/lotterys/football", null, null).getAsJsonArray("lotteryInfoList");
		HomeActivity home = Ui.start(HomeActivity.class);
		FootballInfoActivity screen = open(drawsTab(home), 8, FootballInfoActivity.class);
		ListView list = screen.findViewById(R.id.lv_football_list);
		Ui.waitFor("matches", () -> list.getAdapter() != null);
		assertEquals(matches.size(), list.getCount());
		// Five odds per football match: odds entry k goes to tv_keyk and tv_valuek, and the two
		// are compared as one joined string.
		int[] keys = { R.id.tv_key1, R.id.tv_key2, R.id.tv_key3, R.id.tv_key4, R.id.tv_key5 };
		int[] values = { R.id.tv_value1, R.id.tv_value2, R.id.tv_value3, R.id.tv_value4, R.id.tv_value5 };
		for (int i = 0; i < matches.size(); i++) {
			JsonObject match = matches.get(i).getAsJsonObject();
			View row = row(list, i);
			assertEquals(match.get("league").getAsString(), text(row, R.id.tv_league));
			assertEquals(match.get("hostName").getAsString(), text(row, R.id.tv_hostName));
			assertEquals(match.get("guestName").getAsString(), text(row, R.id.tv_guestName));
			// Full-time and half-time scores both read guest:host from the raw JSON values.
			assertEquals(match.get("finalGuestScore") + ":" + match.get("finalHostScore"), text(row, R.id.tv_grade));
			assertEquals(match.get("halfGuestScore") + ":" + match.get("halfHostScore"), text(row, R.id.tv_half_grade));
			for (int k = 0; k < 5; k++) {
				JsonObject odds = match.getAsJsonArray("odds").get(k).getAsJsonObject();
				assertEquals(odds.get("key").getAsString() + odds.get("value").getAsString(),
						text(row, keys[k]) + text(row, values[k]));
			}
		}
	}

	@Test
	public void basketballResults() {
		JsonArray matches = Ui.call("GET", "/lotterys/basketball", null, null).getAsJsonArray("lotteryInfoList");
		HomeActivity home = Ui.start(HomeActivity.class);
		BasketballInfoActivity screen = open(drawsTab(home), 9, BasketballInfoActivity.class);
		// The basketball screen uses the same list id as the football screen, lv_football_list.
		ListView list = screen.findViewById(R.id.lv_football_list);
		Ui.waitFor("matches", () -> list.getAdapter() != null);
		assertEquals("竞彩篮球", text(screen.getWindow().getDecorView(), R.id.titlebar_content));
		assertEquals(matches.size(), list.getCount());
		// Basketball rows hold four odds pairs instead of five.
		int[] keys = { R.id.tv_key1, R.id.tv_key2, R.id.tv_key3, R.id.tv_key4 };
		int[] values = { R.id.tv_value1, R.id.tv_value2, R.id.tv_value3, R.id.tv_value4 };
		for (int i = 0; i < matches.size(); i++) {
			JsonObject match = matches.get(i).getAsJsonObject();
			View row = row(list, i);
			assertEquals(match.get("league").getAsString(), text(row, R.id.tv_league));
			assertEquals(match.get("hostName").getAsString(), text(row, R.id.tv_hostName));
			assertEquals(match.get("guestScore") + ":" + match.get("hostScore"), text(row, R.id.tv_grade));
			// Worked example: totalScore 180 and gapScore 6 must show as "总分180 分差6".
			assertEquals("总分" + match.get("totalScore") + " 分差" + match.get("gapScore"), text(row, R.id.tv_half_grade));
			for (int k = 0; k < 4; k++) {
				JsonObject odds = match.getAsJsonArray("odds").get(k).getAsJsonObject();
				assertEquals(odds.get("key").getAsString() + odds.get("value").getAsString(),
						text(row, keys[k]) + text(row, values[k]));
			}
		}
	}
}
