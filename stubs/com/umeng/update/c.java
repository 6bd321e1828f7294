package com.umeng.update;

import android.content.Context;

/** Stand-in for the Umeng update agent (obfuscated name); updates are not rebuilt, so it does nothing. */
public class c {
    public static void a(Context context) {
    }

    public static void b(boolean value) {
    }
}
