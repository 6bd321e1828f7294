/*
 * Receives the lottery list from a BaseRequest call for LotteryListActivity. A non-null list is
 * stored in the activity's lotteries field and wrapped in a new LotteryShowAdapter. A null list
 * only shows a short toast. The pull-to-refresh layout, if there is one, is then closed with the
 * matching result.
 */
package com.torlelia.gclottery.ui.activity;

import android.widget.Toast;

import com.torlelia.gclottery.adapter.LotteryShowAdapter;
import com.torlelia.gclottery.bean.Lottery;
import com.torlelia.gclottery.network.BaseRequest;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;

import java.util.List;

class LotteryListCallback implements BaseRequest.ResultCallback<List<Lottery>> {
    final LotteryListActivity.LotteryLoader loader;

    LotteryListCallback(LotteryListActivity.LotteryLoader dataLoader) {
        loader = dataLoader;
    }

    @Override
    public void onSuccess(List<Lottery> lotteries) {
        if (lotteries != null) {
            // Stored before the adapter is set, so a row tap, which reads this field, resolves
            // against the same list the adapter shows.
            loader.activity.lotteries = lotteries;
            loader.activity.listView.setAdapter(new LotteryShowAdapter(loader.activity.lotteries, loader.context));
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
