package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for a Umeng social SDK share image from a drawable (obfuscated name). */
public class l {
    public final int resId;

    public l(Context context, int resId) {
        this.resId = resId;
    }
}
