package com.umeng.socialize.sso;

/** Stand-in for a Umeng social SDK sign-in handler (obfuscated name). */
public class h extends s {
}
