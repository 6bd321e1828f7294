package com.umeng.socialize.utils;

/** Stand-in for the Umeng social SDK log switch (obfuscated name). */
public class i {
    public static boolean a;
}
