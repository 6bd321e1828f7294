/*
 * Carries a result status and a list of address entries with contact details and a default flag.
 */
package com.torlelia.gclottery.bean;

import java.util.List;

public class Address {

	 public Results result;
	 public List<Location> locations;
	 
	 public class Location{
		 public int id;
		 public String name;
		 public String mobile;
		 public String area;
		 public String detail;
		 public int isDefault;
	 }
}
