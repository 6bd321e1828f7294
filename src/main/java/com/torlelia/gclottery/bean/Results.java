/*
 * Return code and message, held as the result field by Address, BuyNiuB and Orders.
 */
package com.torlelia.gclottery.bean;

public class Results {
	 
	 public String retCode;
	 public String retMsg;
}
