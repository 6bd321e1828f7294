/*
 * Plus button for one goods row. It raises the item's selected amount by one and shows the new
 * value in that row's number view.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

import com.torlelia.gclottery.bean.GoodsInfo;

class IncreaseAmountListener implements View.OnClickListener {
    final NiubiChangeActivity.NiubiGoodsAdapter adapter;
    private final int position;
    private final NiubiChangeActivity.GoodsViewHolder viewHolder;

    IncreaseAmountListener(NiubiChangeActivity.NiubiGoodsAdapter adapter, int position, NiubiChangeActivity.GoodsViewHolder goodsViewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = goodsViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The amount goes up only while it is at least 1 and below getNumber(). With getNumber()
        // at 5, 4 becomes 5 and 5 stays at 5. An amount of 0 is never raised by this button.
        if (this.adapter.activity.goods.get(this.position).amount >= 1 && this.adapter.activity.goods.get(this.position).amount < this.adapter.activity.goods.get(this.position).getNumber()) {
            GoodsInfo info = this.adapter.activity.goods.get(this.position);
            info.amount++;
            this.viewHolder.numberView.setText(String.valueOf(this.adapter.activity.goods.get(this.position).amount));
        }
    }
}
