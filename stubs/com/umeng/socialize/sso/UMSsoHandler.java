package com.umeng.socialize.sso;

import android.content.Intent;

/** Stand-in for the Umeng social SDK sign-in handler base; stores what it is given. */
public class UMSsoHandler {
    public String targetUrl;

    /** Adds the handler to the SDK; nothing to add to here. */
    public void addToSocialSDK() {
    }

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    /** Sign-in result from onActivityResult; no sign-in is started here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
