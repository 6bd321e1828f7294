/*
 * Read-only holder for one basketball match in a BasketballList reply. The fields have no setters,
 * so callers only read them, and an int score that was never filled reads as 0.
 */
package com.torlelia.gclottery.bean;

import java.util.List;

/**
 * One basketball match. startTime is "yyyy-MM-dd HH:mm:ss"; odds holds at least four entries.
 */
public class BasketballInfo {
	private String league;
	private String matchNum;
	private String startTime;
	private String hostName;
	private String guestName;
	private int hostScore;
	private int guestScore;
	/**
	 * totalScore and gapScore are stored as given. Nothing here works them out from hostScore and
	 * guestScore, so they can disagree with the two scores.
	 */
	private int totalScore;
	private int gapScore;
	private List<Odds> odds;

	public String getLeague() {
		return league;
	}

	public String getMatchNum() {
		return matchNum;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getHostName() {
		return hostName;
	}

	public String getGuestName() {
		return guestName;
	}

	public int getHostScore() {
		return hostScore;
	}

	public int getGuestScore() {
		return guestScore;
	}

	public int getTotalScore() {
		return totalScore;
	}

	public int getGapScore() {
		return gapScore;
	}

	public List<Odds> getOdds() {
		return odds;
	}
}
