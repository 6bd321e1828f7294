/*
 * String checks. isEmpty treats whitespace-only text such as " " as not empty.
 */
package com.torlelia.gclottery.util;

public class StringUtil {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
