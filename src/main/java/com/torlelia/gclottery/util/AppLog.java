/*
 * Central logging wrapper around android.util.Log under one tag. Each method is gated by a static
 * level threshold, and a separate helper shows a short toast.
 */
package com.torlelia.gclottery.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 描述：日志统一的入口
 */
public class AppLog {
    private static String tag = "mwqi";
    /**
     * At 5 every check below passes, so all five methods log. Lowering it to 2 keeps debug and
     * logWithTag output but drops info, error and logException.
     */
    private static int level = 5;
    private static long lastTime = 0;
    private static final Object lock = new Object();

    public static void debug(String message) {
        if (level >= 2)
            Log.d(tag, message);
    }

    public static void info(String message) {
        if (level >= 3)
            Log.i(tag, message);
    }

    public static void logWithTag(String tag, String message) {
        if (level >= 1)
            Log.i(tag, message);
    }

    public static void error(String message) {
        if (level >= 5)
            Log.e(tag, message);
    }

    public static void logException(Throwable exception) {
        if (level >= 5)
            Log.e(tag, "", exception);
    }

    public static void showToast(Context context,String msg){
        // A null message shows nothing; an empty string still shows an empty toast.
        if (msg != null ) {
            Toast toast = Toast.makeText(context,msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
