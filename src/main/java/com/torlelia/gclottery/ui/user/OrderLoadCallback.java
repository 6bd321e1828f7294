/*
 * Handles the reply to the first-page order request and feeds the result back into
 * HistoryOrderFragment. A retCode of 200 replaces the fragment's orders, caches the raw JSON under
 * "order" for initData to read on the next start, and ends the refresh as done. Any other code, a
 * parse error or a network failure ends it through finishRefreshAfterError.
 */
package com.torlelia.gclottery.ui.user;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.Orders;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class OrderLoadCallback implements ApiClient.ResponseCallback {


    final HistoryOrderFragment fragment;
    private final PullToRefreshLayout layout;
    OrderLoadCallback(HistoryOrderFragment fragment, PullToRefreshLayout pullToRefreshLayout) {
        this.fragment = fragment;
        layout = pullToRefreshLayout;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        int retCode = JsonUtil.getResultInt("retCode", result.result);
        if (retCode == 200) {
            // The next page starts after the 10 rows that the first request asks for.
            fragment.offset = 10;
            try {
                // The list is cleared before parsing, so a parse error leaves it empty and the
                // error path then shows the empty view.
                fragment.orders.clear();
                Orders orders = new Gson().fromJson(result.result, Orders.class);
                PrefsUtil.putStringInFile(fragment.getActivity(), "order", result.result);
                fragment.orders.addAll(orders.orders);
                fragment.adapter.notifyDataSetChanged();
                fragment.finishRefresh(layout);

            } catch (Exception e) {
                e.printStackTrace();
                fragment.finishRefreshAfterError(layout);
            }

        } else if (retCode == 500) {
            fragment.finishRefreshAfterError(layout);
            ToastUtil.showShortToast(fragment.getActivity(), "刷新失败");
        } else {
            // Any other code ends the refresh without a toast.
            fragment.finishRefreshAfterError(layout);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Unlike the non-200, non-500 codes, a transport failure always shows a toast.
        fragment.finishRefreshAfterError(layout);
        ToastUtil.showShortToast(fragment.getActivity(), "网络错误");
    }
}
