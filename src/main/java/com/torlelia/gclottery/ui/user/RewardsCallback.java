/*
 * Fills ScanGameFragment's winning-count and coin-total views from the totalRewards response when
 * retCode is 200. Other codes leave the views unchanged, and failures are only printed.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class RewardsCallback implements ApiClient.ResponseCallback {
	
	final ScanGameFragment fragment;

	RewardsCallback(ScanGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		/*获取服务器返回的信息*/
		String res = response.result;
		/*结果正确*/
		if (200 == JsonUtil.getResultInt("retCode", res)) {
			int number = JsonUtil.getInt("winningNumber", res);  //得到奖的次数
			fragment.personNumberView.setText(String.valueOf(number));
			String amount = JsonUtil.getString("winningAmount", res);  //赢取金币总数
			// Keeps only the text before the first dot, so an amount of 12.50 shows as 12.
			fragment.coinsView.setText(amount.split("\\.")[0]);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		error.printStackTrace();
	}
}
