package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.s;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Umeng social SDK share config (UMSocialService.a()): stores what it is given. */
public class SocializeConfig {
    public final List<SHARE_MEDIA> removedPlatforms = new ArrayList<SHARE_MEDIA>();
    public final List<s> ssoHandlers = new ArrayList<s>();
    public final List<SocializeListeners.SnsPostListener> listeners =
            new ArrayList<SocializeListeners.SnsPostListener>();

    /** Removes platforms from the share panel. */
    public void a(SHARE_MEDIA first, SHARE_MEDIA second) {
        removedPlatforms.add(first);
        removedPlatforms.add(second);
    }

    /** Sets a sign-in handler. */
    public void a(s handler) {
        ssoHandlers.add(handler);
    }

    /** Closes the SDK's toasts; there are none here. */
    public void h() {
    }

    /** Drops the registered listeners. */
    public void a() {
        listeners.clear();
    }

    /** The handler waiting for this request code; no sign-in flow is started, so none. */
    public s a(int requestCode) {
        return null;
    }
}
