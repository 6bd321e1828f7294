/*
 * Opens SelectActivity for a result, with request code 1 and a "select" extra of 1. It then stores
 * this listener's view and goods in the activity's pending fields, so both are still held there
 * when the result arrives.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torlelia.gclottery.bean.GoodsInfo;

class SelectLocationClickListener implements View.OnClickListener {
    final NiubiChangeActivity activity;
    private final GoodsInfo info;
    private final View view;

    SelectLocationClickListener(NiubiChangeActivity activity, View view, GoodsInfo goodsInfo) {
        this.activity = activity;
        this.view = view;
        this.info = goodsInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SelectActivity.class);
        intent.putExtra("select", 1);
        this.activity.startActivityForResult(intent, 1);
        this.activity.pendingView = this.view;
        this.activity.pendingGoods = this.info;
    }
}
