/*
 * Shows short toasts: either the plain system style, or one centred on screen using the
 * R.layout.toast_bg view.
 */
package com.torlelia.gclottery.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torlelia.gclottery.R;

public class ToastUtil {

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showCustomToast(Context context, String msg) {
		Toast toast = new Toast(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent; the layout must contain R.id.toast_text, which receives the
		// message.
		View view = inflater.inflate(R.layout.toast_bg, null);
		TextView text = (TextView) view.findViewById(R.id.toast_text);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		text.setText(msg);
		toast.show();
	}
}
