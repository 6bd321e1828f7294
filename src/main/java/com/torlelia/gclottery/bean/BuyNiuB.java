/*
 * Carries a result status, an exchange rate, denominations as nb/rmb value pairs and a list of
 * vendor id/name pairs.
 */
package com.torlelia.gclottery.bean;

import java.util.List;

public class BuyNiuB {
	 
	 public Results result;
	 public float exchangeRate;
	 public List<ParValue> denominations;
	 public List<Vender> venders;
	 
	 
	 public class Vender{
		 public int venderId;
		 public String venderName;
	 }
	 
	 public class ParValue{
		 public float nb;
		 public float rmb;
	 }
}
