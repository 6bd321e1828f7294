/*
 * Drives Robolectric activities and calls the BackendServer directly. waitFor is the one polling
 * loop that settle, click and the waitForX helpers build on. Each pass moves the main looper's
 * clock forward and then sleeps for real, so background HTTP threads can post their results. View
 * lookups walk the decor tree depth-first and skip any subtree that is not visible. serve swaps
 * the server's root context by reflection, so a test can intercept single paths.
 */
package com.torlelia.gclottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlelia.gclottery.util.PrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** Test helper: starts the stand-in server once and idles the main looper until a state shows. */
public final class Ui {
	static {
		// Runs on the first use of Ui, so every test that touches a helper has the server started
		// before any activity is built.
		BackendServer.start();
	}

	private Ui() {
	}

	/** Starts an activity as Android does, once the stand-in server is up. */
	public static <T extends Activity> T start(Class<T> activity, Intent intent) {
		T started = Robolectric.buildActivity(activity, intent).setup().get();
		// setup() runs create, start and resume; idling afterwards runs the work the activity
		// posted during those callbacks.
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}

	public static <T extends Activity> T start(Class<T> activity) {
		// The null intent is passed straight to buildActivity.
		return start(activity, null);
	}

	/** Idles the main looper (and its clock) until the condition holds, for at most ten seconds. */
	public static void waitFor(String what, BooleanSupplier condition) {
		// The deadline is in real nanoTime: 10_000_000_000 ns is 10 s, whatever the looper's
		// simulated clock reads.
		long end = System.nanoTime() + 10_000_000_000L;
		while (true) {
			// Each pass advances the paused main looper 50 ms and runs what falls due, so delayed
			// posts fire without a real wait.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean())
				return;
			// The condition is tested before the deadline, so a condition that first holds on the
			// last pass still passes.
			if (System.nanoTime() > end)
				throw new AssertionError("timed out waiting for " + what);
			try {
				// The real 20 ms sleep gives background threads time to post replies to the
				// looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets replies and posted work arrive for a second and a half. */
	public static void settle() {
		// The condition cannot hold early, so this always runs the full 1.5 s of real time, well
		// inside waitFor's 10 s limit. Every pass adds 50 ms of looper time but sleeps only 20 ms,
		// so the simulated clock moves further than the real one.
		long end = System.nanoTime() + 1_500_000_000L;
		waitFor("a settled screen", () -> System.nanoTime() > end);
	}

	public static void waitForText(Activity activity, String text) {
		waitFor(text, () -> find(activity, text) != null);
	}

	public static void waitForToast(String text) {
		// The call is text.equals(toast()) rather than the reverse because toast() is null before
		// any toast has been shown.
		waitFor("toast " + text, () -> text.equals(toast()));
	}

	/** The latest toast's text, plain or custom (toast_bg). */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// A custom toast view is searched for R.id.toast_text. If the toast is plain or its view
		// lacks that id, the text recorded for the latest toast is used.
		TextView custom = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
		return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	/** The shown view whose text is exactly the given text, in the activity or the latest dialog. */
	public static TextView find(Activity activity, String text) {
		// Only the most recent dialog is searched, and only while it shows; a match there wins
		// over the activity.
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView found = dialog != null && dialog.isShowing()
				? find(dialog.getWindow().getDecorView(), text) : null;
		return found != null ? found : find(activity.getWindow().getDecorView(), text);
	}

	private static TextView find(View view, String text) {
		// Visibility is checked per view, and a hidden parent cuts off its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return null;
		// The match is exact, against any CharSequence including spanned text: "100牛币" does not
		// match "100牛币 ".
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return (TextView) view;
		// The first match in child order wins, so a duplicated text resolves to the earliest in
		// layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	public static void click(Activity activity, String text) {
		// The wait guarantees the lookup below is not null; idling after the click runs whatever
		// the click posted.
		waitForText(activity, text);
		find(activity, text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Every shown text of a view tree, one per line, in layout order. */
	public static String screen(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are skipped so blank TextViews add no empty lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}

	/** Calls the stand-in server as the app does and returns its JSON answer. */
	public static JsonObject call(String method, String path, String token, String json) {
		try {
			// Each call opens a new connection.
			HttpURLConnection c = (HttpURLConnection) new URL("http://api.server.example:8001" + path)
					.openConnection();
			c.setRequestMethod(method);
			// A null token is sent as an empty header value, not left out.
			c.setRequestProperty("token", token == null ? "" : token);
			if (json != null) {
				// Output is enabled only when there is a body, and the body is written in full
				// before the reply is read.
				c.setDoOutput(true);
				try (OutputStream o = c.getOutputStream()) {
					o.write(json.getBytes(StandardCharsets.UTF_8));
				}
			}
			// HttpURLConnection.getInputStream throws on an error status. That, a non-object reply
			// or a parse error all become an AssertionError.
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				in.transferTo(body);
				return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Registers a new account through the SMS steps and returns its token. */
	public static String register(String mobile, String password) {
		// The JSON is built by string joining with no escaping, so mobile and password must not
		// contain quotes or backslashes.
		call("POST", "/sms/send", null, "{\"mobile\":\"" + mobile + "\"}");
		// The SMS code is read back from BackendServer instead of from a message.
		String code = BackendServer.smsCode(mobile);
		// The register call needs the uuid that the check step returned.
		String uuid = call("POST", "/sms/check", null,
				"{\"mobile\":\"" + mobile + "\",\"smsCode\":\"" + code + "\"}").get("uuid").getAsString();
		return call("POST", "/register", null, "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password
				+ "\",\"pwdRepeat\":\"" + password + "\",\"uuid\":\"" + uuid + "\"}").get("token").getAsString();
	}

	/** Registers an account and stores its login the way LoginCallback does. */
	public static String loggedIn(Context context, String mobile, String password) {
		String token = register(mobile, password);
		// Writes with putStringInFile, not putConfigString, the call the tests use for scanCode.
		PrefsUtil.putStringInFile(context, "id", mobile);
		PrefsUtil.putStringInFile(context, "token", token);
		return token;
	}

	public static JsonObject user(String token) {
		return call("GET", "/users", token, null).getAsJsonObject("userInfo");
	}

	/** Puts a handler in front of the stand-in server's own one (front gets it), or takes it away (null). */
	public static void serve(java.util.function.UnaryOperator<com.sun.net.httpserver.HttpHandler> front) {
		try {
			// Reads BackendServer's private static fields server and instance by name, so renaming
			// either breaks every test that calls serve.
			java.lang.reflect.Field server = BackendServer.class.getDeclaredField("server");
			java.lang.reflect.Field own = BackendServer.class.getDeclaredField("instance");
			server.setAccessible(true);
			own.setAccessible(true);
			com.sun.net.httpserver.HttpServer s = (com.sun.net.httpserver.HttpServer) server.get(null);
			com.sun.net.httpserver.HttpHandler handler = (com.sun.net.httpserver.HttpHandler) own.get(null);
			// The root context is removed first because HttpServer.createContext throws on a path
			// that is already registered.
			s.removeContext("/");
			// The wrapper receives the server's own handler so it can pass requests through; null
			// puts that handler back directly.
			s.createContext("/", front == null ? handler : front.apply(handler));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
