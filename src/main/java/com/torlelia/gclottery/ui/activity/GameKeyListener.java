/*
 * Dialog key listener that consumes each back-key event whose repeat count is 0, both the press
 * and the release, so the dialog's own back handling never sees them. Held-key repeats and all
 * other keys pass through.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class GameKeyListener implements DialogInterface.OnKeyListener {
    final GameActivity activity;

    GameKeyListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
