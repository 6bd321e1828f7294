/*
 * Pairs the judge status with the prize amount. Check the status before reading amount.
 */
package com.torlelia.gclottery.bean;

/**
 * Reply of duobao/judge: amount is the prize, 0 for a miss.
 */
public class GameResult {
	private ResultStatus result;
	private float amount;

	public ResultStatus getResult() {
		return result;
	}

	public float getAmount() {
		return amount;
	}
}
