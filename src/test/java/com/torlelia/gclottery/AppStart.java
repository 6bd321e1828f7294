/*
 * Drives the app headlessly under Robolectric. The launcher activity comes from the package
 * manager's launch intent rather than a fixed class, and each one is built through the whole
 * lifecycle. A tap may hand control to whatever activity it started, which then receives the later
 * taps. Ui.settle runs between steps so that network replies and posted work land before the
 * screen is printed.
 */
package com.torlelia.gclottery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * The start command (see README): starts the stand-in server and the launcher activity that the
 * manifest names, as Android does, and prints what the screen shows. -Dtaps="a,b" taps the shown
 * texts a, then b, printing the screen after each tap.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		BackendServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> home = (Class<? extends Activity>) Class
				.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(home, launch).setup().get();
		Ui.settle();
		System.out.println("== " + home.getSimpleName() + " ==\n" + Ui.screen(activity.getWindow().getDecorView()));
		// With no taps property, the empty default splits into one empty element, which the check
		// skips; a blank entry in "a,,b" is skipped the same way.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty())
				continue;
			Ui.click(activity, tap);
			Ui.settle();
			// getNextStartedActivity consumes the queued intent, so each started screen is built
			// once. The previous activity is neither finished nor destroyed here.
			Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> started = (Class<? extends Activity>) Class
						.forName(next.getComponent().getClassName());
				activity = Robolectric.buildActivity(started, next).setup().get();
				Ui.settle();
			}
			// The latest toast is never reset during the run, so the printed text may come from an
			// earlier step, or be null if no toast was shown.
			System.out.println("== after tapping " + tap + ": " + activity.getClass().getSimpleName() + " ==\n"
					+ Ui.screen(activity.getWindow().getDecorView()) + "(toast: " + ShadowToast.getTextOfLatestToast()
					+ ")");
		}
	}
}
