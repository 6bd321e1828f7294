/*
 * Pairs the draw listing status with its Lottery rows. Check the status before reading the rows.
 */
package com.torlelia.gclottery.bean;

import java.util.List;

/**
 * Reply of /lotterys/type/N: the status block and lotteryInfoList.
 */
public class LotteryList {
	private ResultStatus result;
	private List<Lottery> lotteryInfoList;

	public ResultStatus getResult() {
		return result;
	}

	public List<Lottery> getLotteryInfoList() {
		return lotteryInfoList;
	}
}
