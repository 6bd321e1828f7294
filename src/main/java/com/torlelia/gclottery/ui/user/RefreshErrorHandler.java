/*
 * A handler that fails a HistoryOrderFragment refresh. It reads nothing from the message and,
 * built with the no-argument constructor, runs on the looper of the thread that creates it.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Handler;
import android.os.Message;

import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;

/**
 * Ends a failed first-page load: the refresh header shows failure (1) and closes.
 */
class RefreshErrorHandler extends Handler
{
    private final PullToRefreshLayout layout;
    final HistoryOrderFragment fragment;

    RefreshErrorHandler(HistoryOrderFragment fragment, PullToRefreshLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message message) {
        // refreshFinish puts the layout in DONE for 1000 ms, so a new pull is ignored until the
        // header has closed.
        layout.refreshFinish(PullToRefreshLayout.FAIL);
    }
}
