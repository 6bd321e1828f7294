/*
 * Click handler that closes FootballInfoActivity by calling finish() directly, not through
 * onBackPressed.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class FootballInfoFinishListener implements View.OnClickListener {
    final FootballInfoActivity activity;

    FootballInfoFinishListener(FootballInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
