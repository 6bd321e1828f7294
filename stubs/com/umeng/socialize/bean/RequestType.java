package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK request type. */
public enum RequestType {
    SOCIAL
}
