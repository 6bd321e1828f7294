package com.torlelia.gclottery.ui.user;

import android.os.Handler;
import android.os.Message;

import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;

class LoadMoreDoneHandler extends Handler {
    private final PullToRefreshLayout layout;
    final HistoryOrderFragment fragment;

    LoadMoreDoneHandler(HistoryOrderFragment historyorderfragment, PullToRefreshLayout pulltorefreshlayout) {
        fragment = historyorderfragment;
        layout = pulltorefreshlayout;
    }

    @Override
    public void handleMessage(Message message) {
        layout.loadmoreFinish(0);
    }
}
