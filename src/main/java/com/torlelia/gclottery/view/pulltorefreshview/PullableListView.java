/*
 * Both answers are worked out fresh on each call from the adapter count and the laid-out position
 * of the first or last attached child, so the view stores no state of its own.
 */
package com.torlelia.gclottery.view.pulltorefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that tells PullToRefreshLayout when it may be pulled: down at its top, up at its end.
 * An empty list may be pulled both ways.
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // A first row with getTop() >= 0 is not scrolled partly above the top edge. A null child,
        // meaning nothing is laid out yet, refuses the pull.
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
    }

    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        if (getLastVisiblePosition() != getCount() - 1) {
            return false;
        }
        // Child indexes count from the first visible position, so the last visible row is child
        // (last - first). With rows 7-12 showing, that is child 5.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return last != null && last.getBottom() <= getMeasuredHeight();
    }
}
