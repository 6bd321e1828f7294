/*
 * Click handler bound to one row of the order list: it opens OrderBillDetailActivity with that
 * order's type, amount, description and creation time as extras, looked up by the position fixed
 * at construction.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.view.View;

import com.torlelia.gclottery.ui.activity.OrderBillDetailActivity;

class OrderDetailClickListener implements View.OnClickListener {
    private final int position;
    final HistoryOrderFragment.OrderAdapter adapter;

    OrderDetailClickListener(HistoryOrderFragment.OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), OrderBillDetailActivity.class);
        intent.putExtra("type", adapter.fragment.orders.get(position).type);
        // The amount is cut to a whole number, not rounded, then given a fixed suffix: 12.9
        // becomes "12" plus the suffix.
        intent.putExtra("amount", new Float(adapter.fragment.orders.get(position).amount).intValue() + "\u725B\u5E01");
        intent.putExtra("desc", adapter.fragment.orders.get(position).desc);
        intent.putExtra("createTime", adapter.fragment.orders.get(position).createTime);
        adapter.fragment.startActivity(intent);
    }
}
