/*
 * Checks the coin screen's handling of pay results in two ways. Result strings are fed straight
 * into the activity's handler with what = 1, and then a real price-item click is made with
 * PayTask's test switch on.
 */
package com.torlelia.gclottery.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.torlelia.gclottery.R;
import com.torlelia.gclottery.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 20's rule: what each pay result status shows on the coin purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class BuyNiuBPayResultTest {

	@Test
	public void payResultStatuses() {
		Ui.loggedIn(RuntimeEnvironment.getApplication(), "13500000101", "abc123");
		BuyNiuBActivity buy = Ui.start(BuyNiuBActivity.class);
		Ui.waitForText(buy, "100牛币");

		// A status of 8000 must only toast, and a status of 6001 must show nothing and leave the
		// screen open.
		buy.handler.sendMessage(Message.obtain(null, 1, "resultStatus={8000};memo={};result={}"));
		Ui.waitForToast("支付结果确认中");
		// The reset makes the assertNull below see only toasts caused by the 6001 message.
		ShadowToast.reset();
		buy.handler.sendMessage(Message.obtain(null, 1, "resultStatus={6001};memo={用户取消};result={}"));
		Ui.settle();
		assertNull(ShadowToast.getLatestToast());
		assertFalse(buy.isFinishing());

		// The switch is static, so it is cleared in finally and cannot leak into other tests even
		// if an assertion fails.
		PayTask.setPaidForTest(true);
		try {
			GridView grid = buy.findViewById(R.id.gd_niubi_price);
			// Clicking the first price item must end with a success toast and the activity
			// finishing.
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			Ui.waitForToast("支付成功");
			assertTrue(buy.isFinishing());
		} finally {
			PayTask.setPaidForTest(false);
		}
	}
}
