package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.l;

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
    public l shareImage;
    public final List<BaseShareContent> shareMedia = new ArrayList<BaseShareContent>();

    public SocializeConfig a() {
        return config;
    }

    /** Share text. */
    public void a(String content) {
        shareContent = content;
    }

    /** Share image. */
    public void a(l image) {
        shareImage = image;
    }

    /** Per-platform share content. */
    public void a(BaseShareContent media) {
        shareMedia.add(media);
    }

    /** Registers a share listener. */
    public void a(SocializeListeners.SnsPostListener listener) {
        config.listeners.add(listener);
    }

    /** Opens the share panel: reports onStart, then a share completed with code 200. */
    public void a(Activity activity, boolean forceLogin) {
        for (SocializeListeners.SnsPostListener listener :
                new ArrayList<SocializeListeners.SnsPostListener>(config.listeners)) {
            listener.onStart();
            listener.onComplete(SHARE_MEDIA.TENCENT, 200, new SocializeEntity());
        }
    }
}
