/*
 * Click listener that closes LotteryListActivity with finish(), bypassing any onBackPressed
 * handling of the activity.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class LotteryListCloseListener implements View.OnClickListener {
    final LotteryListActivity activity;

    LotteryListCloseListener(LotteryListActivity lotteryListActivity) {
        activity = lotteryListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
