package com.umeng.socialize.sso;

import android.content.Intent;

/** Stand-in for the Umeng social SDK sign-in handler base (obfuscated name); stores what it is given. */
public class s {
    public String targetUrl;

    /** Adds the handler to the SDK; nothing to add to here. */
    public void h() {
    }

    /** Target URL. */
    public void c(String url) {
        targetUrl = url;
    }

    /** Sign-in result from onActivityResult; no sign-in is started here. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
