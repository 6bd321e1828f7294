/*
 * Loads the goods catalogue. It dismisses the loading dialog on either outcome. On success it
 * replaces the activity's goods with the parsed GoodsList and attaches a new NiubiGoodsAdapter to
 * the list view.
 */
package com.torlelia.gclottery.ui.activity;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.GoodsList;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class GoodsListCallback implements ApiClient.ResponseCallback {
    final NiubiChangeActivity activity;

    GoodsListCallback(NiubiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        this.activity.loadingDialog.dismiss();
        // goods must be assigned before the adapter is created, because the row listeners read
        // activity.goods by position.
        this.activity.goods = new Gson().fromJson(result.result, GoodsList.class).getList();
        this.activity.goodsList.setAdapter(this.activity.new NiubiGoodsAdapter());
    }

    @Override
    public void onFailure(HttpException exception, String err) {
        this.activity.loadingDialog.dismiss();
        ToastUtil.showShortToast(this.activity.getApplicationContext(), "网络错误");
    }
}
