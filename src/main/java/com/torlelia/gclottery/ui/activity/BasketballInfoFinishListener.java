/*
 * Click handler that closes BasketballInfoActivity by calling finish() directly, not through
 * onBackPressed.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class BasketballInfoFinishListener implements View.OnClickListener {
    final BasketballInfoActivity activity;

    BasketballInfoFinishListener(BasketballInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
