package com.umeng.socialize.sso;

/** Stand-in for the Umeng social SDK Sina Weibo sign-in handler. */
public class SinaSsoHandler extends UMSsoHandler {
}
