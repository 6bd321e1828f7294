package com.umeng.socialize.utils;

/** Stand-in for the Umeng social SDK log switch. */
public class Log {
    public static boolean LOG;
}
