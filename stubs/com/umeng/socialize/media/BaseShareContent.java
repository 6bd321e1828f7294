package com.umeng.socialize.media;

/** Stand-in for the Umeng social SDK share content base; stores what it is given. */
public class BaseShareContent {
    public String content;
    public String title;
    public String targetUrl;
    public UMImage image;

    public void setShareContent(String text) {
        content = text;
    }

    public void setTitle(String text) {
        title = text;
    }

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    public void setShareImage(UMImage shareImage) {
        image = shareImage;
    }
}
