/*
 * Drives the wallet and account screens under Robolectric and checks both what they show and what
 * the backend, reached through Ui.call, has stored. Each test first calls userCentre, which opens
 * HomeActivity, logs in a new account, optionally gives it identity and a trade password by direct
 * API calls, and switches to the user tab. It stores the session token that every server-side
 * helper (orders, locations, checkTradePwd) then reuses. Navigation always takes two steps: a tap
 * records an Intent on the Robolectric shadow, and Ui.start launches that Intent. waitToast clears
 * each toast it matches so a later wait cannot see a stale one.
 */
package com.torlelia.gclottery.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlelia.gclottery.R;
import com.torlelia.gclottery.Ui;
import com.torlelia.gclottery.ui.activity.AddLocationActivity;
import com.torlelia.gclottery.ui.activity.AddrManagerActivity;
import com.torlelia.gclottery.ui.activity.BankManagerActivity;
import com.torlelia.gclottery.ui.activity.BuyNiuBActivity;
import com.torlelia.gclottery.ui.activity.ForgetPayPwdActivity;
import com.torlelia.gclottery.ui.activity.HistoryOrderActivity;
import com.torlelia.gclottery.ui.activity.HomeActivity;
import com.torlelia.gclottery.ui.activity.ModifyPayPwdActivity;
import com.torlelia.gclottery.ui.activity.MyRewardActivity;
import com.torlelia.gclottery.ui.activity.NewtonMessageActivity;
import com.torlelia.gclottery.ui.activity.NiubiChangeActivity;
import com.torlelia.gclottery.ui.activity.OrderBillDetailActivity;
import com.torlelia.gclottery.ui.activity.SelectActivity;
import com.torlelia.gclottery.ui.activity.ShowLocationActivity;
import com.torlelia.gclottery.ui.activity.UserInformationActivity;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BackendServer;

/** Jobs 20-28: coins, exchange, trade password, addresses, order history and the static screens. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

	// ---- jobs ----

	/** Job 20: buying coins reaches the pay stand-in, which answers unpaid. */
	@Test
	public void buyCoinsEndsUnpaid() {
		// A null trade password leaves the account without identity or trade password; its balance
		// starts at 10, the registration gift that orderHistory later finds as the oldest order.
		HomeActivity home = userCentre("13500000001", null);
		BuyNiuBActivity buy = follow(home, "购买牛币", BuyNiuBActivity.class);
		// The exchange-rate label is awaited first so the price grid has loaded before its cells
		// are read or clicked.
		Ui.waitForText(buy, "  牛币汇率：1元 = 10牛币");
		assertNotNull(Ui.find(buy, "100牛币"));
		assertNotNull(Ui.find(buy, "100.0元"));
		GridView grid = buy.findViewById(R.id.gd_niubi_price);
		// Clicks the grid cell at position 1; the shown arguments are the child view, its position
		// and its id.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		waitToast("支付失败");
		assertFalse(buy.isFinishing());
		// orders() lists newest first, so index 0 is the purchase just made; the unchanged balance
		// of 10 shows that no coins were credited.
		JsonObject last = orders(token).get(0).getAsJsonObject();
		assertEquals(1, last.get("type").getAsInt());
		assertEquals(0, last.get("status").getAsInt());
		assertEquals(10, Ui.user(token).get("balance").getAsInt());

		// Asking again for the payment result still reports false, so the order stays unpaid.
		Ui.click(buy, "查询支付结果");
		waitToast("检查结果为：false");
	}

	/** Job 21: a phone top-up with the trade password spends the coins and the stock. */
	@Test
	public void exchangeTopUp() {
		// A trade password is set here so that the identity and password gates of the exchange let
		// the purchase through.
		HomeActivity home = userCentre("13500000002", "123456");
		// Stock is read before the exchange so it can be compared after it.
		int stock = stock("G1001");
		NiubiChangeActivity ex = exchange(home);
		ListView goods = ex.findViewById(R.id.lv_goods_list);
		// Row 0 is the 1-yuan phone top-up; because the balance falls from 10 to 0, it costs 10
		// coins.
		goods.getChildAt(0).findViewById(R.id.btn_exchange).performClick();
		assertNotNull(Ui.find(ex, "兑换手机话费1元 1件"));
		((EditText) dialog().findViewById(R.id.tv_dialog_phone)).setText("13500000002");
		// The first 确认兑换 accepts the phone and moves the dialog to its password step; dialog() is
		// fetched again afterwards because it returns the latest dialog.
		Ui.click(ex, "确认兑换");
		type(dialog().findViewById(R.id.pay_password_change), "123456");
		Ui.click(ex, "确认兑换");
		waitToast("兑换成功");
		// Waits for the balance on screen to drop to "0" before the server state is checked.
		Ui.waitForText(ex, "0");
		assertEquals(0, Ui.user(token).get("balance").getAsInt());
		assertEquals(stock - 1, stock("G1001"));
		// The order description must carry the phone number typed into the dialog.
		assertTrue(orders(token).get(0).getAsJsonObject().get("desc").getAsString().contains("13500000002"));
	}

	/** Job 22: the first trade password, typed twice, is sent when the second grid is full. */
	@Test
	public void setTradePassword() {
		HomeActivity home = userCentre("13500000003", null);
		ModifyPayPwdActivity m = menu(home, "交易密码管理", ModifyPayPwdActivity.class);
		assertNotNull(Ui.find(m, "设置交易密码"));
		type(m.findViewById(R.id.pay_password_mf1), "135790");
		Ui.click(m, "下一步");
		Ui.waitForText(m, "请再次输入交易密码");
		// No button is pressed after the second grid: filling it with six digits is what sends the
		// password.
		type(m.findViewById(R.id.pay_password_mf2), "135790");
		waitToast("密码设置成功");
		// On success the screen closes itself.
		assertTrue(m.isFinishing());
		assertTrue(Ui.user(token).get("setTradePwd").getAsBoolean());
	}

	/** Job 23: the old trade password is checked, then the new one is typed twice. */
	@Test
	public void changeTradePassword() {
		// With an existing password the same screen opens in change mode, titled 修改交易密码, and uses
		// three grids instead of two.
		HomeActivity home = userCentre("13500000004", "123456");
		ModifyPayPwdActivity m = menu(home, "交易密码管理", ModifyPayPwdActivity.class);
		assertNotNull(Ui.find(m, "修改交易密码"));
		type(m.findViewById(R.id.pay_password_mf1), "123456");
		Ui.click(m, "下一步");
		Ui.waitForText(m, "请输入新交易密码");
		type(m.findViewById(R.id.pay_password_mf2), "246802");
		Ui.click(m, "下一步");
		Ui.waitForText(m, "请再次输入新交易密码");
		// Filling the third grid submits without a click, as in the set flow.
		type(m.findViewById(R.id.pay_password_mf3), "246802");
		waitToast("密码设置成功");
		assertTrue(m.isFinishing());
		// The server check returns retCode 200 only for the current password, so this proves the
		// new one was stored.
		assertEquals(200, checkTradePwd("246802"));
	}

	/** Job 24: a forgotten trade password is reset by SMS code; the change screen closes too. */
	@Test
	public void resetForgottenTradePassword() {
		HomeActivity home = userCentre("13500000005", "123456");
		ModifyPayPwdActivity m = menu(home, "交易密码管理", ModifyPayPwdActivity.class);
		// follow also asserts that the tap started ForgetPayPwdActivity.
		ForgetPayPwdActivity f = follow(m, "忘记交易密码？", ForgetPayPwdActivity.class);
		assertNotNull(Ui.find(f, "找回交易密码"));
		((EditText) f.findViewById(R.id.et_phone)).setText("13500000005");
		Ui.click(f, "获取验证码");
		waitToast("验证码获取成功,10分钟内有效");
		((EditText) f.findViewById(R.id.et_code)).setText(BackendServer.smsCode("13500000005"));
		Ui.click(f, "下一步");
		Ui.waitForText(f, "请设置新交易密码");
		type(f.findViewById(R.id.et_password), "975310");
		type(f.findViewById(R.id.et_agin_password), "975310");
		Ui.click(f, "完成");
		waitToast("修改成功");
		assertTrue(f.isFinishing());
		// Both screens must have finished: a completed reset closes the change screen that opened
		// the forgot screen.
		assertTrue(m.isFinishing());
		assertEquals(200, checkTradePwd("975310"));
	}

	/** Job 25: the address book lists, adds, edits (default flag too) and deletes. */
	@Test
	public void addressBook() {
		HomeActivity home = userCentre("13500000006", null);
		Intent open = menuIntent(home, "地址管理");
		// Built through ActivityController rather than Ui.start so the test can drive its
		// lifecycle; each pause().resume() below is what makes the list show server changes.
		ActivityController<AddrManagerActivity> list = Robolectric.buildActivity(AddrManagerActivity.class, open)
				.setup();
		AddrManagerActivity am = list.get();
		AddLocationActivity add = follow(am, "新建地址", AddLocationActivity.class);
		fill(add, "李四", "13500000999", "北京", "长安街1号");
		((CheckBox) add.findViewById(R.id.cb_addlocation_flag)).setChecked(true);
		Ui.click(add, "保存");
		waitToast("保存成功");
		assertTrue(add.isFinishing());
		// The list does not update by itself after the add screen closes; cycling the lifecycle
		// reloads it.
		list.pause().resume();
		Ui.waitForText(am, "长安街1号");
		// The 默认 label appears only on the address saved with the default box checked.
		assertNotNull(Ui.find(am, "默认"));

		ListView rows = am.findViewById(R.id.lv_addr);
		rows.getChildAt(0).performClick();
		// A row tap starts ShowLocationActivity, which opens with the saved values, including the
		// checked default box.
		ShowLocationActivity show = Ui.start(ShowLocationActivity.class, shadowOf(am).getNextStartedActivity());
		assertTrue(((CheckBox) show.findViewById(R.id.cb_addlocation_flag)).isChecked());
		((EditText) show.findViewById(R.id.et_addlocation_detail)).setText("长安街2号");
		((CheckBox) show.findViewById(R.id.cb_addlocation_flag)).setChecked(false);
		Ui.click(show, "保存");
		waitToast("保存成功");
		JsonObject saved = locations().get(0).getAsJsonObject();
		assertEquals("长安街2号", saved.get("detail").getAsString());
		// Unchecking the box stores isDefault 2; addLocation below uses 1 for the default address,
		// which is the one shown with 默认.
		assertEquals(2, saved.get("isDefault").getAsInt());
		list.pause().resume();
		Ui.waitForText(am, "长安街2号");
		assertNull(Ui.find(am, "默认"));

		rows.getChildAt(0).performClick();
		show = Ui.start(ShowLocationActivity.class, shadowOf(am).getNextStartedActivity());
		Ui.click(show, "删除");
		waitToast("删除成功");
		assertEquals(0, locations().size());
		list.pause().resume();
		// rows still refers to the same ListView, so its count reaches 0 once the reload sees the
		// deleted address.
		Ui.waitFor("an empty list", () -> rows.getCount() == 0);
	}

	/** Job 26: the address picker of the goods dialog fills the dialog; the goods go there. */
	@Test
	public void pickAddressForGoods() {
		HomeActivity home = userCentre("13500000007", "123456");
		// The non-default address is added first and the default one second, so the dialog must
		// pick by the flag, not by order.
		addLocation("王五", "13500000998", "上海", "南京路2号", 2);
		addLocation("李四", "13500000999", "北京", "长安街1号", 1);
		int stock = stock("G2002");
		NiubiChangeActivity ex = exchange(home);
		// Reads the exchange screen's own location field by reflection; it is non-null once the
		// default address has loaded.
		Ui.waitFor("the default address", () -> field(ex, "location") != null);
		ListView goods = ex.findViewById(R.id.lv_goods_list);
		// getView builds row 3 from the adapter even when it is not laid out; its button click
		// still opens the goods dialog. The balance falls from 10 to 5, so these goods cost 5
		// coins.
		goods.getAdapter().getView(3, null, goods).findViewById(R.id.btn_exchange).performClick();
		// The goods dialog opens already filled with the default address.
		Ui.waitForText(ex, "长安街1号");
		assertNotNull(Ui.find(ex, "默认"));

		// Picking the non-default address replaces the text and removes the 默认 label; picking the
		// default one again restores both.
		pick(ex, "王五");
		assertNotNull(Ui.find(ex, "南京路2号"));
		assertNull(Ui.find(ex, "默认"));
		pick(ex, "李四");
		assertNotNull(Ui.find(ex, "长安街1号"));
		assertNotNull(Ui.find(ex, "默认"));

		Ui.click(ex, "确认兑换");
		type(dialog().findViewById(R.id.pay_password_change), "123456");
		Ui.click(ex, "确认兑换");
		waitToast("兑换成功");
		assertEquals(5, Ui.user(token).get("balance").getAsInt());
		assertEquals(stock - 1, stock("G2002"));
		// The order description joins name, area and detail of the address in use when the order
		// was confirmed.
		assertTrue(orders(token).get(0).getAsJsonObject().get("desc").getAsString().contains("李四 北京长安街1号"));
	}

	/** Job 27: orders newest first; pull down refreshes, pull up loads more; the detail by type. */
	@Test
	public void orderHistory() {
		HomeActivity home = userCentre("13500000008", null);
		for (int i = 0; i < 11; i++)
			Ui.call("POST", "/recharge/goPay", token, "{\"venderId\":10,\"rmb\":" + (i < 10 ? 10 : 20) + "}");
		HistoryOrderActivity history = menu(home, "账单明细", HistoryOrderActivity.class);
		ListView rows = history.findViewById(R.id.lv_order_view);
		View pull = history.findViewById(R.id.ptl_refresh_view);
		Ui.waitForText(history, "充值200牛币（待支付）");
		// One page holds 10 orders, so the gift and the two oldest recharges are not yet shown.
		assertEquals(10, rows.getCount());
		assertEquals("充值200牛币（待支付）", text(rows.getChildAt(0), R.id.tv_bill_descript));
		Ui.waitForText(history, "下拉刷新");

		// A twelfth recharge of 50 yuan (500 coins) that only a refresh can reveal.
		Ui.call("POST", "/recharge/goPay", token, "{\"venderId\":10,\"rmb\":50}");
		// Dragging down from y 50 to y 400 triggers the pull-to-refresh.
		drag(pull, 50, 400);
		Ui.waitForText(history, "刷新成功");
		assertEquals("充值500牛币（待支付）", text(rows.getChildAt(0), R.id.tv_bill_descript));
		// About 1.1 seconds after a result the header label returns to 下拉刷新.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertNotNull(Ui.find(history, "下拉刷新"));

		// an empty reply (no result object) ends the pull as failed
		Ui.serve(own -> ex -> {
			if (!ex.getRequestURI().getPath().equals("/orders")) {
				own.handle(ex);
				return;
			}
			// A length of -1 sends the headers with no body, so the reply lacks the result object.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		try {
			drag(pull, 50, 400);
			waitToast("刷新失败");
			Ui.waitForText(history, "刷新失败");
		} finally {
			// Restoring the handler in finally keeps later calls in this run working even if an
			// assertion above fails.
			Ui.serve(null);
		}
		// A failed refresh keeps the rows already shown.
		assertEquals("充值500牛币（待支付）", text(rows.getChildAt(0), R.id.tv_bill_descript));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertNotNull(Ui.find(history, "下拉刷新"));

		// The list is scrolled to its end first so the upward pull is taken as load-more, not
		// ignored.
		rows.setSelection(rows.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		drag(pull, 400, 50);
		Ui.waitForText(history, "加载成功");
		// 13 = 10 rows from the refresh plus the three oldest orders.
		assertEquals(13, rows.getCount());
		// Row 12, built through the adapter because it is off screen, is the oldest order, the
		// registration gift.
		assertEquals("注册赠送10牛币", text(rows.getAdapter().getView(12, null, rows), R.id.tv_bill_descript));

		rows.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// After scrolling back, row 0 is the 500-coin recharge, so the detail must show the
		// recharge layout and that amount.
		rows.getChildAt(0).performClick();
		OrderBillDetailActivity detail = Ui.start(OrderBillDetailActivity.class,
				shadowOf(history).getNextStartedActivity());
		assertNotNull(Ui.find(detail, "付款明细"));
		assertNotNull(Ui.find(detail, "牛币充值"));
		assertEquals("500牛币", ((TextView) detail.findViewById(R.id.tv_orderbill_money)).getText().toString());
	}

	/** Job 28: the bank row says not supported; the three static screens start by intent. */
	@Test
	public void staticScreens() {
		HomeActivity home = userCentre("13500000009", null);
		// The bank row shows a dialog instead of starting a screen, so the Intent returned here is
		// null and ignored.
		menuIntent(home, "银行卡管理 (暂缓开通)");
		assertNotNull(Ui.find(home, "该功能暂不支持"));
		// No Intent was recorded, which confirms that the tap did not navigate.
		assertNull(shadowOf(home).getNextStartedActivity());
		Ui.click(home, "确定");

		NewtonMessageActivity news = Ui.start(NewtonMessageActivity.class);
		assertNotNull(Ui.find(news, "牛顿消息"));
		// Both list screens show exactly five rows whatever the account.
		assertEquals(5, ((ListView) news.findViewById(R.id.lv_newton_massege)).getCount());
		MyRewardActivity rewards = Ui.start(MyRewardActivity.class);
		assertNotNull(Ui.find(rewards, "我的奖励"));
		assertEquals(5, ((ListView) rewards.findViewById(R.id.lv_reward)).getCount());
		BankManagerActivity bank = Ui.start(BankManagerActivity.class);
		assertNotNull(Ui.find(bank, "银行卡管理"));
		assertNotNull(Ui.find(bank, "银行卡管理暂缓开通"));
	}

	// ---- rules and error paths ----

	/** The exchange gates: identity, then trade password, then balance. */
	@Test
	public void exchangeGates() {
		HomeActivity home = userCentre("13500000010", null);
		// Before identity is given, the home entry first shows a warning; 确定 still starts the
		// exchange screen.
		Ui.click(home, "牛币兑换");
		assertNotNull(Ui.find(home, "您还有安全相关信息未验证"));
		Ui.click(home, "确定");
		NiubiChangeActivity ex = Ui.start(NiubiChangeActivity.class, shadowOf(home).getNextStartedActivity());
		Ui.waitForText(ex, "手机话费1元");
		Ui.click(ex, "兑换");
		assertNotNull(Ui.find(ex, "您还未填写身份信息,请填写身份信息后继续"));
		Ui.click(ex, "确定");
		assertEquals(UserInformationActivity.class.getName(),
				shadowOf(ex).getNextStartedActivity().getComponent().getClassName());
		// Sending the user to the identity form also closes the exchange screen.
		assertTrue(ex.isFinishing());

		auth();
		// loadUserInfo reloads the user centre; the wait below ends when the reloaded user has
		// identity.
		uc(home).loadUserInfo();
		Ui.waitFor("identity", () -> uc(home).user.isAuth());
		Ui.click(home, "牛币兑换");
		Ui.click(home, "确定");
		ex = Ui.start(NiubiChangeActivity.class, shadowOf(home).getNextStartedActivity());
		Ui.waitForText(ex, "手机话费1元");
		Ui.click(ex, "兑换");
		assertNotNull(Ui.find(ex, "您还未设置支付密码,请设置后继续"));
		Ui.click(ex, "确定");
		Intent setPwd = shadowOf(ex).getNextStartedActivity();
		assertEquals(ModifyPayPwdActivity.class.getName(), setPwd.getComponent().getClassName());
		// The default true makes this assertion fail when the extra is missing, so the Intent must
		// explicitly ask for set mode.
		assertFalse(setPwd.getBooleanExtra("setTradePwd", true));

		Ui.call("POST", "/users/tradePassword", token, "{\"tradePassword\":\"123456\",\"tradePwdRepeat\":\"123456\"}");
		uc(home).loadUserInfo();
		Ui.waitFor("trade password", () -> uc(home).user.isSetTradePwd());
		ex = exchange(home);
		ListView goods = ex.findViewById(R.id.lv_goods_list);
		// The second goods row costs more than the 10 coins held, so the balance gate refuses it.
		goods.getChildAt(1).findViewById(R.id.btn_exchange).performClick();
		assertNotNull(Ui.find(ex, "您的余额不足兑换数"));
	}

	/** The exchange's own checks and the server's 400 answers: no phone, bad phone, short or wrong password. */
	@Test
	public void exchangeRefusals() {
		HomeActivity home = userCentre("13500000011", "123456");
		int stock = stock("G1001");
		NiubiChangeActivity ex = exchange(home);
		Ui.click(ex, "兑换");
		// The empty phone is caught on the device, before any request.
		Ui.click(ex, "确认兑换");
		waitToast("充值手机号码为空");
		((EditText) dialog().findViewById(R.id.tv_dialog_phone)).setText("12345");
		Ui.click(ex, "确认兑换");
		type(dialog().findViewById(R.id.pay_password_change), "1234");
		Ui.click(ex, "确认兑换");
		// Four digits fail the local length check and nothing is sent.
		waitToast("密码长度不够");
		type(dialog().findViewById(R.id.pay_password_change), "123456");
		Ui.click(ex, "确认兑换");
		waitToast("手机号码有误");

		// The dialog is dismissed and reopened so that the next attempt starts from the phone
		// step.
		dialog().dismiss();
		Ui.click(ex, "兑换");
		((EditText) dialog().findViewById(R.id.tv_dialog_phone)).setText("13500000011");
		Ui.click(ex, "确认兑换");
		type(dialog().findViewById(R.id.pay_password_change), "654321");
		Ui.click(ex, "确认兑换");
		waitToast("交易密码错误");
		// After each refusal, balance and stock are unchanged.
		assertEquals(10, Ui.user(token).get("balance").getAsInt());
		assertEquals(stock, stock("G1001"));
	}

	/** Trade password checks: empty, short, mismatch, wrong old one; back steps out one grid at a time. */
	@Test
	public void tradePasswordChecks() {
		HomeActivity home = userCentre("13500000012", null);
		ModifyPayPwdActivity m = menu(home, "交易密码管理", ModifyPayPwdActivity.class);
		Ui.click(m, "下一步");
		waitToast("密码不能为空哦");
		type(m.findViewById(R.id.pay_password_mf1), "1357");
		Ui.click(m, "下一步");
		waitToast("密码长度不够");
		type(m.findViewById(R.id.pay_password_mf1), "135790");
		Ui.click(m, "下一步");
		Ui.waitForText(m, "请再次输入交易密码");
		type(m.findViewById(R.id.pay_password_mf2), "135791");
		waitToast("密码不一致");
		assertFalse(Ui.user(token).get("setTradePwd").getAsBoolean());
		// Back on the second grid returns to the first, and only a second back closes the screen.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		Ui.waitForText(m, "请设置交易密码");
		assertFalse(m.isFinishing());
		m.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(m.isFinishing());

		Ui.call("POST", "/users/tradePassword", token, "{\"tradePassword\":\"123456\",\"tradePwdRepeat\":\"123456\"}");
		Intent change = new Intent().putExtra("setTradePwd", true);
		// The screen is opened directly with setTradePwd true to reach change mode, after the
		// password was set through the API.
		m = Ui.start(ModifyPayPwdActivity.class, change);
		type(m.findViewById(R.id.pay_password_mf1), "111111");
		Ui.click(m, "下一步");
		waitToast("交易密码错误");
		type(m.findViewById(R.id.pay_password_mf1), "123456");
		Ui.click(m, "下一步");
		Ui.waitForText(m, "请输入新交易密码");
		type(m.findViewById(R.id.pay_password_mf2), "222222");
		Ui.click(m, "下一步");
		Ui.waitForText(m, "请再次输入新交易密码");
		type(m.findViewById(R.id.pay_password_mf3), "222223");
		waitToast("密码不一致");
		// A mismatched confirmation leaves the old password valid on the server.
		assertEquals(200, checkTradePwd("123456"));
	}

	/** Forgotten trade password: an unregistered phone, and two new passwords that differ. */
	@Test
	public void forgetTradePasswordChecks() {
		HomeActivity home = userCentre("13500000013", "123456");
		ForgetPayPwdActivity f = Ui.start(ForgetPayPwdActivity.class);
		((EditText) f.findViewById(R.id.et_phone)).setText("13500000099");
		Ui.click(f, "获取验证码");
		waitToast("您的手机号码好像还没注册哦");
		((EditText) f.findViewById(R.id.et_phone)).setText("13500000013");
		Ui.click(f, "获取验证码");
		waitToast("验证码获取成功,10分钟内有效");
		String code = BackendServer.smsCode("13500000013");
		((EditText) f.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
		Ui.click(f, "下一步");
		waitToast("验证码错误");
		Ui.settle();
		// After the wrong code the second step has not been added.
		assertNull(f.getSupportFragmentManager().findFragmentByTag("ForgetPayPwdFragment2"));

		// the phone edited while the code is checked: the next step keeps the checked one
		((EditText) f.findViewById(R.id.et_code)).setText(code);
		// performClick is used without settling, so the phone can be edited while the code check
		// is still waiting for its reply.
		Ui.find(f, "下一步").performClick();
		((EditText) f.findViewById(R.id.et_phone)).setText("13500000099");
		Ui.waitForText(f, "请设置新交易密码");
		// The reset step keeps the phone that was verified, not the text in the field.
		assertEquals("13500000013", ((ResetPayPwdFragment) f.getSupportFragmentManager()
				.findFragmentByTag("ForgetPayPwdFragment2")).phone);
		type(f.findViewById(R.id.et_password), "975310");
		type(f.findViewById(R.id.et_agin_password), "975311");
		Ui.click(f, "完成");
		waitToast("密码不一致，请重新输入");
		// After a mismatch the confirmation grid is emptied for another try.
		assertEquals("", ((GridPasswordView) f.findViewById(R.id.et_agin_password)).getPassWord());
		assertEquals(200, checkTradePwd("123456"));

		// back pressed before the reply: the step is gone and the reply changes nothing on screen
		type(f.findViewById(R.id.et_agin_password), "975310");
		Ui.find(f, "完成").performClick();
		// Back is pressed right after 完成, before the reply; executePendingTransactions applies the
		// pop at once.
		f.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		f.getSupportFragmentManager().executePendingTransactions();
		// The server still completes the reset even though the step is gone.
		Ui.waitFor("reset", () -> checkTradePwd("975310") == 200);
		Ui.settle();
		// The late reply does not close the activity.
		assertFalse(f.isFinishing());
	}

	/** The trade-password screen stops listening for a finished reset once it is gone. */
	@Test
	public void tradePasswordScreenUnregistersItsReceiver() {
		ActivityController<ModifyPayPwdActivity> screen = Robolectric.buildActivity(ModifyPayPwdActivity.class).setup();
		screen.pause().stop().destroy();
		// After destroy, no registered receiver may still listen for this action.
		for (ShadowApplication.Wrapper r : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			assertFalse(r.getIntentFilter().hasAction("FROGETPAYFRAGMENT"));
	}

	/** A new address needs each field: the first empty one is named. */
	@Test
	public void addressFieldChecks() {
		userCentre("13500000014", null);
		AddLocationActivity add = Ui.start(AddLocationActivity.class);
		// Each row gives name, phone, area, detail and the expected message; exactly one field is
		// blank, and a phone of one space counts as blank.
		String[][] cases = { { "", "1", "2", "3", "姓名不能为空" }, { "a", " ", "2", "3", "联系电话不能为空" },
				{ "a", "1", "", "3", "所在地区不能为空" }, { "a", "1", "2", "", "街道不能为空" } };
		for (String[] c : cases) {
			fill(add, c[0], c[1], c[2], c[3]);
			Ui.click(add, "保存");
			// Ui.toast is read without waiting because these checks run on the device while the
			// click is handled.
			assertEquals(c[4], Ui.toast());
		}
		assertEquals(0, locations().size());
		assertFalse(add.isFinishing());
	}

	// ---- helpers ----

	private String token;

	/** The user tab of a new account (with identity and this trade password when given). */
	private HomeActivity userCentre(String mobile, String tradePwd) {
		HomeActivity home = Ui.start(HomeActivity.class);
		// Ui.loggedIn logs the new account in with a fixed password and returns the session token.
		token = Ui.loggedIn(home, mobile, "abc123");
		if (tradePwd != null) {
			// Identity is given before the trade password, in the same order as the exchange gates
			// check them.
			auth();
			Ui.call("POST", "/users/tradePassword", token,
					"{\"tradePassword\":\"" + tradePwd + "\",\"tradePwdRepeat\":\"" + tradePwd + "\"}");
		}
		home.findViewById(R.id.rb_user_center).performClick();
		// The wait ends only once the user-centre fragment exists and has its user loaded.
		Ui.waitFor("user centre", () -> uc(home) != null && uc(home).user != null);
		return home;
	}

	private static UserCenterFragment uc(HomeActivity home) {
		return (UserCenterFragment) home.getSupportFragmentManager().findFragmentByTag("UserCenter");
	}

	private void auth() {
		Ui.call("POST", "/users/authentication", token, "{\"realName\":\"张三\",\"idCard\":\"110101199001011234\"}");
	}

	/** Taps the user-centre menu row with this title and returns what it started. */
	private static Intent menuIntent(HomeActivity home, String title) {
		// Rows are built through the adapter, so a title matches even when its row is not laid
		// out; row 0 is never tested.
		ListView menu = home.findViewById(R.id.lv_names);
		ListAdapter rows = menu.getAdapter();
		for (int i = 1; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, menu);
			if (title.equals(text(row, R.id.tv_item_name))) {
				menu.performItemClick(row, i, i);
				// Idling runs the click handler. The Intent returned is null when the row shows a
				// dialog instead of starting a screen.
				shadowOf(Looper.getMainLooper()).idle();
				return shadowOf(home).getNextStartedActivity();
			}
		}
		throw new AssertionError("no menu row " + title);
	}

	private static <T extends Activity> T menu(HomeActivity home, String title, Class<T> screen) {
		return Ui.start(screen, menuIntent(home, title));
	}

	/** Taps a shown text and starts the screen it opened. */
	private static <T extends Activity> T follow(Activity from, String text, Class<T> screen) {
		Ui.click(from, text);
		Intent next = shadowOf(from).getNextStartedActivity();
		// Fails early when the tap opened a different screen than expected.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Ui.start(screen, next);
	}

	/** Opens the exchange screen and waits for the goods and for the balance that 兑换 checks. */
	private static NiubiChangeActivity exchange(HomeActivity home) {
		NiubiChangeActivity ex = follow(home, "牛币兑换", NiubiChangeActivity.class);
		Ui.waitForText(ex, "手机话费1元");
		TextView balance = ex.findViewById(R.id.tv_change_balance);
		// Every account here starts with 10 coins; contentEquals compares it with the CharSequence
		// that getText returns.
		Ui.waitFor("the balance", () -> "10".contentEquals(balance.getText()));
		return ex;
	}

	/** A package-private field of another package's screen, such as the exchange's default address. */
	private static Object field(Object screen, String name) {
		try {
			// getDeclaredField searches only the exact class, not its superclasses; any reflection
			// failure becomes an AssertionError.
			java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(screen);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the address picker from the goods dialog, taps the row of this name, hands back the result. */
	private static void pick(NiubiChangeActivity ex, String name) {
		dialog().findViewById(R.id.rl_select_addr).performClick();
		Intent next = shadowOf(ex).getNextStartedActivity();
		// The picker is started from the Intent recorded by the dialog's address row.
		SelectActivity select = Ui.start(SelectActivity.class, next);
		Ui.waitForText(select, name);
		ListView rows = select.findViewById(R.id.lv_addr_select);
		// Only rows currently laid out are searched; the matching row's tap sets the result and
		// finishes the picker.
		for (int i = 0; i < rows.getChildCount(); i++)
			if (name.equals(text(rows.getChildAt(i), R.id.tv_addritem_name)))
				rows.getChildAt(i).performClick();
		assertTrue(select.isFinishing());
		// The picker's result code and Intent are handed to the exchange screen, as Android would
		// do when the picker closes.
		shadowOf(ex).receiveResult(next, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		Ui.waitForText(ex, name);
	}

	private static Dialog dialog() {
		// Returns the latest dialog shown, so callers fetch it again after each step that may
		// replace it.
		return ShadowDialog.getLatestDialog();
	}

	/** Types digits into a GridPasswordView's narrow input. */
	private static void type(View grid, String digits) {
		GridPasswordView g = (GridPasswordView) grid;
		((EditText) g.getChildAt(g.getChildCount() - 1)).setText(digits);
		// Idling lets the grid's listeners react, including the automatic submit when it is full.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void fill(Activity form, String name, String mobile, String area, String detail) {
		((EditText) form.findViewById(R.id.et_addlocation_name)).setText(name);
		((EditText) form.findViewById(R.id.et_addlocation_mobile)).setText(mobile);
		((EditText) form.findViewById(R.id.et_addlocation_area)).setText(area);
		((EditText) form.findViewById(R.id.et_addlocation_detail)).setText(detail);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void waitToast(String text) {
		// The toast is cleared after matching so that the same text cannot satisfy a later wait.
		Ui.waitFor("toast " + text, () -> text.equals(Ui.toast()));
		ShadowToast.reset();
	}

	/** A pull on the view from one height to another, as a finger would. */
	private static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		for (int i = 1; i <= 10; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, to, 0));
	}

	private static JsonArray orders(String token) {
		// Reads the first page of 10, newest first, straight from the server.
		return Ui.call("GET", "/orders?offset=0&limit=10", token, null).getAsJsonArray("orders");
	}

	private JsonArray locations() {
		return Ui.call("GET", "/users/locations", token, null).getAsJsonArray("locations");
	}

	private void addLocation(String name, String mobile, String area, String detail, int isDefault) {
		// isDefault uses 1 for the default address and 2 for any other.
		Ui.call("POST", "/users/locations", token, "{\"name\":\"" + name + "\",\"mobile\":\"" + mobile + "\",\"area\":\""
				+ area + "\",\"detail\":\"" + detail + "\",\"isDefault\":" + isDefault + "}");
	}

	private int checkTradePwd(String pwd) {
		// Returns the server's retCode; the tests expect 200 for the current password.
		return Ui.call("POST", "/users/tradePassword/check", token, "{\"tradePassword\":\"" + pwd + "\"}")
				.getAsJsonObject("result").get("retCode").getAsInt();
	}

	private static int stock(String gid) {
		// The goods list is read without a token, and the goods are matched by gid to return their
		// remaining number; an unknown gid fails the test.
		for (JsonElement g : Ui.call("GET", "/goods/flist", null, null).getAsJsonArray("list"))
			if (gid.equals(g.getAsJsonObject().get("gid").getAsString()))
				return g.getAsJsonObject().get("number").getAsInt();
		throw new AssertionError("no goods " + gid);
	}
}
