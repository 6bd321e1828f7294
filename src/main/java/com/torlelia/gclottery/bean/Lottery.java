/*
 * Holds one row of either a draw listing or the top match list, with type choosing which fields
 * mean anything. Because it travels as an intent extra, it and every object it holds must be
 * Serializable. A single non-Serializable member would make Java serialization fail with
 * NotSerializableException when the intent is written.
 */
package com.torlelia.gclottery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One draw (types 1-8) or one match row of the top list (9 football, 10 basketball). Passed in
 * an intent as "lotteryInfo", so it and everything it holds are Serializable.
 */
public class Lottery implements Serializable {
	/**
	 * Readers use issue, timeDraw, result and ext for types 1 to 8, and the team, startTime and
	 * score fields for 9 and 10. Fields of the other group stay unset.
	 */
	private int type;
	private String name;
	private String issue;
	/** "yyyy-MM-dd HH:mm:ss" */
	private String timeDraw;
	/**
	 * The Result and Ext nested classes are static and Serializable themselves; otherwise a
	 * Lottery could not be serialized.
	 */
	private Result result;
	private Ext ext;
	private String hostName;
	private String guestName;
	/** "yyyy-MM-dd HH:mm:ss" */
	private String startTime;
	/**
	 * finalHostScore and finalGuestScore carry the FootballInfo score names, and hostScore and
	 * guestScore carry the BasketballInfo ones. As ints, unset scores read 0.
	 */
	private int finalHostScore;
	private int finalGuestScore;
	private int hostScore;
	private int guestScore;

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getIssue() {
		return issue;
	}

	public String getTimeDraw() {
		return timeDraw;
	}

	public Result getResult() {
		return result;
	}

	public Ext getExt() {
		return ext;
	}

	public String getHostName() {
		return hostName;
	}

	public String getGuestName() {
		return guestName;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getFinalHostScore() {
		return finalHostScore;
	}

	public int getFinalGuestScore() {
		return finalGuestScore;
	}

	public int getHostScore() {
		return hostScore;
	}

	public int getGuestScore() {
		return guestScore;
	}

	/**
	 * The drawn numbers, comma separated ("+" before the blue ones for types 1 and 2), and the
	 * prize table.
	 */
	public static class Result implements Serializable {
		private String numbers;
		private List<Detail> detail;

		public String getNumbers() {
			return numbers;
		}

		public List<Detail> getDetail() {
			return detail;
		}
	}

	/**
	 * Extra numbers of type 8: sjh, comma separated.
	 */
	public static class Ext implements Serializable {
		private String sjh;

		public String getSjh() {
			return sjh;
		}
	}
}
