/*
 * Read-only user profile: nickname, balance, identity fields and two flags. auth and setTradePwd
 * are plain booleans, so if they were never filled they read false, and balance reads 0.
 */
package com.torlelia.gclottery.bean;

/**
 * The "userInfo" object of GET /users. balance is a float (passed on with putExtra and read
 * with getFloatExtra).
 */
public class User {
	private String nickname;
	private float balance;
	private String idCard;
	private String realName;
	private boolean auth;
	private boolean setTradePwd;

	public String getNickname() {
		return nickname;
	}

	public float getBalance() {
		return balance;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getRealName() {
		return realName;
	}

	public boolean isAuth() {
		return auth;
	}

	public boolean isSetTradePwd() {
		return setTradePwd;
	}
}
