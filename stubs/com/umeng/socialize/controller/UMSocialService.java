package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng social SDK share service. Sharing is a sign-in/social service and is not
 * rebuilt: setters store what they are given, and opening the share panel reports a completed
 * share (code 200) to the registered listeners at once.
 */
public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    public String shareContent;
    public UMImage shareImage;
    public final List<BaseShareContent> shareMedia = new ArrayList<BaseShareContent>();

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareImage(UMImage image) {
        shareImage = image;
    }

    /** Per-platform share content. */
    public void setShareMedia(BaseShareContent media) {
        shareMedia.add(media);
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        config.listeners.add(listener);
    }

    /** Opens the share panel: reports onStart, then a share completed with code 200. */
    public void openShare(Activity activity, boolean forceLogin) {
        // No panel is shown and forceLogin is ignored; every listener hears TENCENT even if it was
        // removed, where the SDK reports the platform the user picked.
        for (SocializeListeners.SnsPostListener listener :
                new ArrayList<SocializeListeners.SnsPostListener>(config.listeners)) {
            listener.onStart();
            listener.onComplete(SHARE_MEDIA.TENCENT, 200, new SocializeEntity());
        }
    }
}
