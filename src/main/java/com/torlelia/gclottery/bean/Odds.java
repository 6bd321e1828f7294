/*
 * A key/value text pair. Both parts stay strings, so a caller that needs a number parses value
 * itself.
 */
package com.torlelia.gclottery.bean;

/**
 * One odds entry of a match, e.g. key "胜", value "1.50".
 */
public class Odds {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
