package com.lidroid.xutils;

/** Stand-in for an obfuscated xUtils 2 class; the app only constructs it (LoginFragment). */
public class a_2 {
}
