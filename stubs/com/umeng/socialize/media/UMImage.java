package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng social SDK share image, here from a drawable. */
public class UMImage {
    public final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
