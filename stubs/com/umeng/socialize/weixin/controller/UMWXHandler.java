package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/** Stand-in for the Umeng social SDK WeChat handler; stores what it is given. */
public class UMWXHandler extends UMSsoHandler {
    public final String appId;
    public final String appSecret;
    public boolean compressToast;
    public boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void showCompressToast(boolean show) {
        compressToast = show;
    }

    public void setToCircle(boolean circle) {
        toCircle = circle;
    }
}
