package com.umeng.socialize.bean;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Umeng social SDK share config (UMSocialService.getConfig()): stores what it is given. */
public class SocializeConfig {
    public final List<SHARE_MEDIA> removedPlatforms = new ArrayList<SHARE_MEDIA>();
    public final List<UMSsoHandler> ssoHandlers = new ArrayList<UMSsoHandler>();
    public final List<SocializeListeners.SnsPostListener> listeners =
            new ArrayList<SocializeListeners.SnsPostListener>();

    /** Removes platforms from the share panel. */
    public void removePlatform(SHARE_MEDIA first, SHARE_MEDIA second) {
        removedPlatforms.add(first);
        removedPlatforms.add(second);
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.add(handler);
    }

    /** Closes the SDK's toasts; there are none here. */
    public void closeToast() {
    }

    public void cleanListeners() {
        listeners.clear();
    }

    /** The handler waiting for this request code; no sign-in flow is started, so none. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
