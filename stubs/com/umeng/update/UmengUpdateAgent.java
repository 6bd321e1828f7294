package com.umeng.update;

import android.content.Context;

/** Stand-in for the Umeng update agent; updates are not rebuilt, so it does nothing. */
public class UmengUpdateAgent {
    public static void update(Context context) {
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }
}
