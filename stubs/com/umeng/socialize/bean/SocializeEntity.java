package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK entity handed to share listeners; no members are used. */
public class SocializeEntity {
}
