/*
 * Handles the football list load for FootballInfoActivity. The raw response is parsed into the
 * activity's footballList, and a new FootballAdapter is set on the list view. On failure a
 * load-failed toast is shown, and the list keeps whatever adapter it already had.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.parser.FootballParser;
import com.torlelia.gclottery.util.AppLog;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class FootballInfoHttpCallback implements ApiClient.ResponseCallback {
    final FootballInfoActivity activity;

    FootballInfoHttpCallback(FootballInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        FootballParser parser = new FootballParser();
        activity.footballList = parser.parseFootballList(responseInfo.result);
        // A new adapter is built on every success instead of refreshing the existing one, and only
        // after footballList has been replaced.
        activity.listView.setAdapter(activity.new FootballAdapter());
        // A load can finish with no refresh layout to close. refreshFinish gets SUCCEED here and
        // FAIL on failure.
        if (activity.currentRefreshLayout != null) {
            activity.currentRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        AppLog.showToast(activity, "数据加载失败");
        if (activity.currentRefreshLayout != null) {
            activity.currentRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }
}
