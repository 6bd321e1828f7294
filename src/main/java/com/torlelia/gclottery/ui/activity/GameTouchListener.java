/*
 * Times a press on the game button. ACTION_DOWN records the start, and ACTION_UP measures the
 * hold, submits it in seconds, splits it across four digit views and queues a delayed user-info
 * reload. The button is disabled on release and is not re-enabled here. Returning false leaves the
 * event unconsumed, so the view's own touch handling still runs.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.torlelia.gclottery.http.TaskExecutor;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class GameTouchListener implements View.OnTouchListener {
    long downTime;
    long upTime;
    final GameActivity activity;

    GameTouchListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                activity.goButton.setEnabled(false);
                activity.goButton.setFocusable(false);

                upTime = System.currentTimeMillis();
                // Elapsed milliseconds stored as a float. For example, a 1234 ms hold gives 1234.0
                // here, and 1.234 s is submitted.
                activity.pendingScore = Float.valueOf(String.valueOf(upTime - downTime));
                activity.submitChallengeResult(activity.pendingScore / 1000);

                // The dot is fixed, whatever the device locale uses as its decimal separator.
                DecimalFormat dcmFmt = new DecimalFormat("##0.000", DecimalFormatSymbols.getInstance(Locale.US));
                String fmtScore = dcmFmt.format(activity.pendingScore / 1000);

                // show the last whole-second digit and the three decimals separately
                String[] scoreSection = fmtScore.split("\\.");
                // "##0.000" gives at least one integer digit and exactly three decimals, so these
                // indexes stay in range. A 12.345 s hold shows 2, 3, 4, 5.
                activity.tvTime1.setText(String.valueOf(scoreSection[0].charAt(scoreSection[0].length() - 1)));
                activity.tvTime2.setText(String.valueOf(scoreSection[1].charAt(0)));
                activity.tvTime3.setText(String.valueOf(scoreSection[1].charAt(1)));
                activity.tvTime4.setText(String.valueOf(scoreSection[1].charAt(2)));

                TaskExecutor.getInstance().execute(new GameTouchDelayRunnable(this));
                break;
            default:
                break;
        }
        return false;
    }
}
