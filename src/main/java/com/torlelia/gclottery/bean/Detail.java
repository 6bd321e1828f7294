/*
 * One row of a draw's prize table, reached through Lottery.Result.getDetail(). Which three getters
 * carry values depends on the Lottery type, so a reader picks name/bet/prize or
 * prizelevel/num/stake by type and does not expect the other three to be filled.
 */
package com.torlelia.gclottery.bean;

import java.io.Serializable;

/**
 * One prize row of a draw. Types 1, 2, 3, 7 and 8 fill name/bet/prize; types 4, 5 and 6 fill
 * prizelevel/num/stake. All are text, as they go straight to TextView.setText.
 */
public class Detail implements Serializable {
	private String name;
	private String bet;
	private String prize;
	private String prizelevel;
	private String num;
	private String stake;

	public String getName() {
		return name;
	}

	public String getBet() {
		return bet;
	}

	public String getPrize() {
		return prize;
	}

	public String getPrizelevel() {
		return prizelevel;
	}

	public String getNum() {
		return num;
	}

	public String getStake() {
		return stake;
	}
}
