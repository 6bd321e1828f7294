/*
 * Reads payUrl from a retCode 200 reply and passes it to the activity's startPay. Other codes, a
 * parse exception (which is printed) and a transport failure all end with no visible effect.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class BuyNiuBPayUrlHttpCallback implements ApiClient.ResponseCallback {
    final BuyNiuBActivity activity;

    BuyNiuBPayUrlHttpCallback(BuyNiuBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int retCode = JsonUtil.getResultInt("retCode", responseInfo.result);
        if (retCode == 200) {
            try {
                String url = JsonUtil.getString("payUrl", responseInfo.result);
                activity.startPay(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failure is ignored: there is no toast and no retry.
     */
    @Override
    public void onFailure(HttpException e, String s) {

    }
}
