/*
 * Click listener that closes LotteryInfoActivity with finish(), not onBackPressed, so no Back
 * handling of the activity runs.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class LotteryInfoCloseListener implements View.OnClickListener {
    final LotteryInfoActivity activity;

    LotteryInfoCloseListener(LotteryInfoActivity lotteryInfoActivity) {
        activity = lotteryInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
