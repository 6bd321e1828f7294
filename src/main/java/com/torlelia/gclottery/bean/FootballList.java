/*
 * Pairs the football reply status with its FootballInfo rows, which are read only once
 * getResult().getRetCode() is 200.
 */
package com.torlelia.gclottery.bean;

import java.util.List;

/**
 * Reply of /lotterys/football: the status block and lotteryInfoList.
 */
public class FootballList {
	private ResultStatus result;
	private List<FootballInfo> lotteryInfoList;

	public ResultStatus getResult() {
		return result;
	}

	public List<FootballInfo> getLotteryInfoList() {
		return lotteryInfoList;
	}
}
