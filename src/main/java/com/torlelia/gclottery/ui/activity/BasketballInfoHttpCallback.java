/*
 * Handles the basketball list load for BasketballInfoActivity. The raw response is parsed into the
 * activity's matches field, and a new BasketballAdapter is set on the list view. On failure a
 * load-failed toast is shown, and the list keeps whatever adapter it already had.
 */
package com.torlelia.gclottery.ui.activity;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.parser.BasketballParser;
import com.torlelia.gclottery.util.AppLog;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class BasketballInfoHttpCallback implements ApiClient.ResponseCallback {
    final BasketballInfoActivity activity;

    BasketballInfoHttpCallback(BasketballInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        BasketballParser parser = new BasketballParser();
        activity.matches = parser.parseBasketballList(responseInfo.result);

        // A new adapter is built on every success instead of refreshing the existing one, and only
        // after matches has been replaced.
        activity.listView.setAdapter(activity.new BasketballAdapter());
        // A load can finish with no refresh layout to close. refreshFinish gets SUCCEED here and
        // FAIL on failure.
        if (activity.activeRefreshLayout != null) {
            activity.activeRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        AppLog.showToast(activity, "数据加载失败");
        if (activity.activeRefreshLayout != null) {
            activity.activeRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }
}
