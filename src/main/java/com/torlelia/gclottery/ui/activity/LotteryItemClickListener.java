/*
 * Opens LotteryInfoActivity for the tapped row. It passes the element of activity.lotteries at
 * that row's position under the "lotteryInfo" extra.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class LotteryItemClickListener implements AdapterView.OnItemClickListener {
    final LotteryListActivity activity;

    LotteryItemClickListener(LotteryListActivity lotteryListActivity) {
        activity = lotteryListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, LotteryInfoActivity.class);
        // The position indexes activity.lotteries directly, so that list must match the rows the
        // adapter shows.
        intent.putExtra("lotteryInfo", activity.lotteries.get(position));
        activity.startActivity(intent);
    }

}
