/*
 * Receives a football list from a BaseRequest call and shows it through the loader's activity. A
 * non-null list becomes a new LotteryShowAdapter on the activity's listView, built with the
 * loader's context. A null list only shows a short toast. The pull-to-refresh layout, if there is
 * one, is then told the refresh has ended.
 */
package com.torlelia.gclottery.ui.activity;

import android.widget.Toast;

import com.torlelia.gclottery.adapter.LotteryShowAdapter;
import com.torlelia.gclottery.bean.FootballInfo;
import com.torlelia.gclottery.network.BaseRequest;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;

import java.util.List;

class FootballListCallback implements BaseRequest.ResultCallback<List<FootballInfo>> {
    /**
     * Gives access to both the activity (listView, refreshLayout) and the context used for the
     * adapter and the toast.
     */
    final LotteryListActivity.LotteryLoader loader;

    FootballListCallback(LotteryListActivity.LotteryLoader dataLoader) {
        loader = dataLoader;
    }

    @Override
    public void onSuccess(List<FootballInfo> result) {
        if (result != null) {
            loader.activity.listView.setAdapter(new LotteryShowAdapter(result, loader.context));
        } else {
            Toast.makeText(loader.context, "数据链接失败", Toast.LENGTH_SHORT).show();
        }
        // The refresh layout gets SUCCEED after every success, including a null result, and FAIL
        // on error.
        if (loader.activity.refreshLayout != null) {
            loader.activity.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onError() {
        if (loader.activity.refreshLayout != null) {
            loader.activity.refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }
}
