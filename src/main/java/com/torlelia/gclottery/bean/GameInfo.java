/*
 * Read-only data for one opened round. It and its ResultStatus implement Serializable, so the
 * whole object can go into an intent extra unchanged.
 */
package com.torlelia.gclottery.bean;

import java.io.Serializable;

/**
 * Reply of duobao/scan: the round opened for a coin. Passed to GameActivity as "gameInfo".
 */
public class GameInfo implements Serializable {
	private ResultStatus result;
	private int recordId;
	/** target time in seconds */
	private float challengeNum;

	public ResultStatus getResult() {
		return result;
	}

	public int getRecordId() {
		return recordId;
	}

	public float getChallengeNum() {
		return challengeNum;
	}
}
