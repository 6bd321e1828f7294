package com.umeng.socialize.a.b;

import com.umeng.socialize.media.BaseShareContent;

/** Stand-in for a Umeng social SDK per-platform share content (obfuscated name). */
public class c extends BaseShareContent {
}
