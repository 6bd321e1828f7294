package com.umeng.socialize.media;

/** Stand-in for the Umeng social SDK share content base; stores what it is given. */
public class BaseShareContent {
    public String content;
    public String title;
    public String targetUrl;
    public l image;

    /** Share text. */
    public void c(String text) {
        content = text;
    }

    /** Title. */
    public void a(String text) {
        title = text;
    }

    /** Target URL. */
    public void b(String url) {
        targetUrl = url;
    }

    /** Share image. */
    public void a(l shareImage) {
        image = shareImage;
    }
}
