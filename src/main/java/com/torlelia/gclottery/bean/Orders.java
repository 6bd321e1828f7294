/*
 * Carries a result status and a list of orders, each with its number, type, amounts, status,
 * description and creation time in two forms.
 */
package com.torlelia.gclottery.bean;

import java.util.List;

public class Orders {
	 public Results result;
	 public List<Order> orders;
	 
	 public class Order{
		 public String orderNo;
		 public int type;
		 public float amount;
		 public float realAmount;
		 public int status;
		 public String desc;
		 public String createTime;
		 public String createTimeText;
	 }
}
