/*
 * Read-only holder for one football match in a FootballList reply: league, teams, start time,
 * half-time and final scores, and odds. Scores are ints, so a score that was never filled reads as
 * 0 rather than absent.
 */
package com.torlelia.gclottery.bean;

import java.util.List;

/**
 * One football match. startTime is "yyyy-MM-dd HH:mm:ss"; odds holds at least five entries.
 */
public class FootballInfo {
	private String league;
	private String matchNum;
	private String startTime;
	private String hostName;
	private String guestName;
	private int finalHostScore;
	private int finalGuestScore;
	/**
	 * The half-time pair is separate from the final pair, so a reader chooses which score to show.
	 */
	private int halfHostScore;
	private int halfGuestScore;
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

	public int getFinalHostScore() {
		return finalHostScore;
	}

	public int getFinalGuestScore() {
		return finalGuestScore;
	}

	public int getHalfHostScore() {
		return halfHostScore;
	}

	public int getHalfGuestScore() {
		return halfGuestScore;
	}

	public List<Odds> getOdds() {
		return odds;
	}
}
