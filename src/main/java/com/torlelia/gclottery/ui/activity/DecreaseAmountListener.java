/*
 * Minus button for one goods row. It lowers the selected amount of the item at the adapter
 * position and shows the new value in that row's number view.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

import com.torlelia.gclottery.bean.GoodsInfo;

class DecreaseAmountListener implements View.OnClickListener {
    final NiubiChangeActivity.NiubiGoodsAdapter adapter;
    private final int position;
    private final NiubiChangeActivity.GoodsViewHolder viewHolder;

    DecreaseAmountListener(NiubiChangeActivity.NiubiGoodsAdapter adapter, int position, NiubiChangeActivity.GoodsViewHolder goodsViewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = goodsViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The amount never drops below 1 through this button, and at 1 a click does nothing. For
        // example, 3 becomes 2, then 1, then stays at 1.
        if (this.adapter.activity.goods.get(this.position).amount > 1) {
            GoodsInfo info = this.adapter.activity.goods.get(this.position);
            info.amount--;
            this.viewHolder.numberView.setText(String.valueOf(this.adapter.activity.goods.get(this.position).amount));
        }
    }
}
