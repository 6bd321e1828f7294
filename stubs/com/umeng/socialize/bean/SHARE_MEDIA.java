package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK platform list (the platforms the app names). */
public enum SHARE_MEDIA {
    RENREN, DOUBAN, TENCENT
}
