/*
 * Back button for SelectActivity that calls onBackPressed, so it behaves like the system back key.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

class SelectBackClickListener implements View.OnClickListener {
    final SelectActivity activity;

    SelectBackClickListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
