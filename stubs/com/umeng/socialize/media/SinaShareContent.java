package com.umeng.socialize.media;

/** Stand-in for the Umeng social SDK Sina Weibo share content. */
public class SinaShareContent extends BaseShareContent {
}
