package com.umeng.socialize.sso;

import android.app.Activity;

/** Stand-in for a Umeng social SDK sign-in handler (obfuscated name). */
public class a extends s {
    public final String appId;
    public final String appKey;

    public a(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
