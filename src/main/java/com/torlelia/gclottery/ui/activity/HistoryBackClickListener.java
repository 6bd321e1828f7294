/*
 * Click listener that sends a back-button tap to HistoryOrderActivity.onBackPressed, so the tap
 * acts the same as the system Back key.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
    final HistoryOrderActivity activity;

    HistoryBackClickListener(HistoryOrderActivity historyOrderActivity) {
        activity = historyOrderActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
