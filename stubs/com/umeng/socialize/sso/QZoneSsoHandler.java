package com.umeng.socialize.sso;

import android.app.Activity;

/** Stand-in for the Umeng social SDK QZone sign-in handler. */
public class QZoneSsoHandler extends UMSsoHandler {
    public final String appId;
    public final String appKey;

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
