/*
 * Closes the HistoryOrderFragment refresh header as succeeded whenever any message arrives. The
 * message content is ignored, so any sent message, immediate or delayed, ends the refresh.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Handler;
import android.os.Message;

import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;

class LaterRefreshDoneHandler extends Handler {
    private final PullToRefreshLayout layout;
    final HistoryOrderFragment fragment;

    LaterRefreshDoneHandler(HistoryOrderFragment fragment, PullToRefreshLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message message) {
        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }
}
