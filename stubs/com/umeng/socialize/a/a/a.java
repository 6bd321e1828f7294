package com.umeng.socialize.a.a;

import android.content.Context;

import com.umeng.socialize.sso.s;

/** Stand-in for a Umeng social SDK share handler (obfuscated name); stores what it is given. */
public class a extends s {
    public final String appId;
    public final String appSecret;
    public boolean compressToast;
    public boolean toCircle;

    public a(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void a(boolean show) {
        compressToast = show;
    }

    public void c(boolean circle) {
        toCircle = circle;
    }
}
