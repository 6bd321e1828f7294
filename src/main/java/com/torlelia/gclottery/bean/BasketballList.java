/*
 * Pairs the reply status with its BasketballInfo rows. The rows mean something only when
 * getResult().getRetCode() is 200.
 */
package com.torlelia.gclottery.bean;

import java.util.List;

/**
 * Reply of /lotterys/basketball: the status block and lotteryInfoList.
 */
public class BasketballList {
	private ResultStatus result;
	private List<BasketballInfo> lotteryInfoList;

	public ResultStatus getResult() {
		return result;
	}

	public List<BasketballInfo> getLotteryInfoList() {
		return lotteryInfoList;
	}
}
