/*
 * Reads the display size in pixels from the context's resource display metrics. These follow the
 * current orientation, so width and height swap on rotation.
 */
package com.torlelia.gclottery.util;

import android.content.Context;

public class ScreenUtil {

	/**
	 * Screen width in px.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Screen height in px.
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
