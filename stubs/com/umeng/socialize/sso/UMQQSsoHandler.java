package com.umeng.socialize.sso;

import android.app.Activity;

/** Stand-in for the Umeng social SDK QQ sign-in handler. */
public class UMQQSsoHandler extends UMSsoHandler {
    public final String appId;
    public final String appKey;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
