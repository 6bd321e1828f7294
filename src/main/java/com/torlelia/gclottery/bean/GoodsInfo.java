/*
 * Serializable holder for one goods item. It stores an identifier, a subject, a real-item flag
 * kept as a string, market and shop prices, a number, an index and a quantity. Every field except
 * amount is private and read or written through plain getters and setters.
 */
package com.torlelia.gclottery.bean;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
	private int indexno;
	/**
	 * Quantity starts at 1 and, unlike the other fields, is public with no accessor, so callers
	 * set it directly.
	 */
	public int amount = 1;

	public int getIndexno() {
		return indexno;
	}
	
	

	public void setIndexno(int indexno) {
		this.indexno = indexno;
	}



	private String gid;
	private String subject;
	private String isreal;
	private float marketprice;
	private float shopprice;
	private int number;
	
	

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getIsreal() {
		return isreal;
	}

	public void setIsreal(String isreal) {
		this.isreal = isreal;
	}

	public float getMarketprice() {
		return marketprice;
	}

	public void setMarketprice(float marketprice) {
		this.marketprice = marketprice;
	}

	public float getShopprice() {
		return shopprice;
	}

	public void setShopprice(float shopprice) {
		this.shopprice = shopprice;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

}
