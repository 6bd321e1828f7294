/*
 * Handles the exchange-rate reply for BuyNiuBActivity. The loading dialog is dismissed first on
 * both paths. With retCode 200 the JSON becomes the activity's niubiInfo, the rate label is filled
 * in and a new DenominationAdapter is set on the grid.
 */
package com.torlelia.gclottery.ui.activity;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.BuyNiuB;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class BuyNiuBRateHttpCallback implements ApiClient.ResponseCallback {
    final BuyNiuBActivity activity;

    BuyNiuBRateHttpCallback(BuyNiuBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.loadingDialog.dismiss();
        int retCode = JsonUtil.getResultInt("retCode", responseInfo.result);
        // Any code other than 200 only closes the dialog, with no toast, unlike a transport
        // failure.
        if (retCode == 200) {
            try {
                Gson gson = new Gson();
                activity.niubiInfo = gson.fromJson(responseInfo.result, BuyNiuB.class);
                // intValue truncates toward zero, so a rate of 10.8 is shown as "1元 = 10牛币".
                activity.rateView.setText("  牛币汇率：1元 = " + new Float(activity.niubiInfo.exchangeRate).intValue() + "牛币");
                activity.denominationGrid.setAdapter(activity.new DenominationAdapter());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.loadingDialog.dismiss();
        ToastUtil.showShortToast(activity.getApplicationContext(), "网络错误");
    }
}
