/*
 * Handles one page of order history: on retCode 200 it moves the fragment's offset on by a page,
 * appends the parsed orders to the fragment's list, refreshes the adapter and ends the load-more
 * on the given layout. Network failures, parse failures and retCode 500 end it through
 * finishLoadMoreAfterError instead, with a toast for network failure and 500.
 */
package com.torlelia.gclottery.ui.user;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.Orders;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class OrderListCallback implements ApiClient.ResponseCallback {
    private final PullToRefreshLayout layout;
    final HistoryOrderFragment fragment;

    OrderListCallback(HistoryOrderFragment fragment, PullToRefreshLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.finishLoadMoreAfterError(layout);
        ToastUtil.showShortToast(fragment.getActivity(), "\u7F51\u7EDC\u9519\u8BEF");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        int retCode = JsonUtil.getResultInt("retCode", response.result);
        if(retCode == 200) {
            // the next page starts 10 orders further
            fragment.offset = 10 + fragment.offset;
            try {
                // Any exception from Gson or from reading orders.orders lands in the catch below,
                // so a malformed body ends the load-more as an error instead of crashing.
                Orders orders = new Gson().fromJson(response.result, Orders.class);
                fragment.orders.addAll(fragment.orders.size(), orders.orders);
                fragment.adapter.notifyDataSetChanged();
                fragment.finishLoadMore(layout);
            } catch (Exception exception) {
                exception.printStackTrace();
                fragment.finishLoadMoreAfterError(layout);
            }
        } else if(retCode == 500) {
            fragment.finishLoadMoreAfterError(layout);
            ToastUtil.showShortToast(fragment.getActivity(), " 加载失败");
        }
    }
}
