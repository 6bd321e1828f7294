/*
 * Wraps the goods reply. It has no status block, so only getList() gives data.
 */
package com.torlelia.gclottery.bean;

import java.util.List;

/**
 * Reply of goods/flist: the goods under "list".
 */
public class GoodsList {
	private List<GoodsInfo> list;

	public List<GoodsInfo> getList() {
		return list;
	}
}
