/*
 * Dismisses the game guide overlay by removing guideView from the window manager, then stores
 * false under "guideGame" in prefs.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

import com.torlelia.gclottery.util.PrefsUtil;

class GameGuideDismissListener implements View.OnClickListener {
    final GameActivity activity;

    GameGuideDismissListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // guideView must currently be attached to this window manager when the tap arrives.
        activity.windowManager.removeView(activity.guideView);
        PrefsUtil.putBooleanInFile(activity, "guideGame", false);
    }
}
