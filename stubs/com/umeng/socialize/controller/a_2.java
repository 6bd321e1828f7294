package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

/** Stand-in for the Umeng social SDK service factory (obfuscated name). */
public class a_2 {
    public static UMSocialService a(String descriptor, RequestType type) {
        return new UMSocialService();
    }
}
