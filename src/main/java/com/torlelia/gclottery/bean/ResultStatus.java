/*
 * The status block shared by the list, game and judge replies. retCode decides success, and retMsg
 * carries the accompanying text.
 */
package com.torlelia.gclottery.bean;

import java.io.Serializable;

/**
 * The "result" status block of a reply, read as getResult().getRetCode() == 200. Unlike Results,
 * retCode is an int; Serializable because GameInfo travels in an intent.
 */
public class ResultStatus implements Serializable {
	private int retCode;
	private String retMsg;

	public int getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}
}
