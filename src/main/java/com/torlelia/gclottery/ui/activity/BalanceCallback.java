/*
 * Copies the "balance" value from the response into NiubiChangeActivity. The label shows it as a
 * whole number, while the balance field keeps the float that the exchange checks compare against.
 * Failures are ignored and leave both unchanged.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class BalanceCallback implements ApiClient.ResponseCallback {
    final NiubiChangeActivity activity;

    BalanceCallback(NiubiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> res) {
        // intValue truncates rather than rounds, so 12.9 is displayed as "12".
        this.activity.balanceView.setText(String.valueOf(new Float(JsonUtil.getFloat("balance", res.result)).intValue()));
        this.activity.balance = JsonUtil.getFloat("balance", res.result);
    }

    @Override
    public void onFailure(HttpException exception, String err) {
    }
}
