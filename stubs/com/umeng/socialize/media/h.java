package com.umeng.socialize.media;

/** Stand-in for a Umeng social SDK per-platform share content (obfuscated name). */
public class h extends BaseShareContent {
}
