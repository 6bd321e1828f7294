/*
 * Shows the list of lottery types in a pull-to-refresh list and opens a detail screen when an item
 * is tapped. On first load a non-cancelable loading dialog appears. A LotteryLoader then fills the
 * fragment's request and callback fields, and both are passed to execute. A pull on the list
 * repeats the same three loader steps, after remembering the pulled layout so the callback can end
 * the refresh. The callback shares the fragment's list, adapter and dialog state, and it dismisses
 * the dialog on every outcome.
 */
package com.torlelia.gclottery.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.adapter.LotteryListAdapter;
import com.torlelia.gclottery.bean.Lottery;
import com.torlelia.gclottery.network.BaseRequest;
import com.torlelia.gclottery.parser.TopTenLotteryParser;
import com.torlelia.gclottery.http.RequestConfig;
import com.torlelia.gclottery.ui.activity.BasketballInfoActivity;
import com.torlelia.gclottery.ui.activity.FootballInfoActivity;
import com.torlelia.gclottery.ui.activity.LotteryListActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.AppLog;
import com.torlelia.gclottery.view.LoadingDialog;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LotteryListFragment extends BaseFragment {

    ListView listView;

    /**
     * Set only by PullRefreshListener.onRefresh, so it stays null during the initial load;
     * refreshView below is the layout view that gets the listener.
     */
    PullToRefreshLayout refreshLayout;

    private PullToRefreshLayout refreshView;

    /**
     * Replaced only by a successful, non-null load; the item click handler indexes into it by list
     * position.
     */
    List<Lottery> lotteries;

    Dialog loadingDialog;

    /**
     * A new loader is created for each load, both the initial one and each pull refresh.
     */
    private LotteryLoader loader;

    /**
     * 请求配置
     */
    private RequestConfig request;

    /**
     * 结果的回调
     */
    private BaseRequest.ResultCallback callback;

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_notice_center, null);
        listView = (ListView) rootView.findViewById(R.id.lv_lotterys);
        refreshView = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        refreshView.setOnRefreshListener(new PullRefreshListener());
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 设置Item点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // Type 9 opens FootballInfoActivity and type 10 opens BasketballInfoActivity,
                // neither with extras. Any other type opens LotteryListActivity with the type
                // under "type" and the name under "lotteryName".
                if (9 == lotteries.get(position).getType()) {
                    intent = new Intent(context, FootballInfoActivity.class);
                } else if (10 == lotteries.get(position).getType()) {
                    intent = new Intent(context, BasketballInfoActivity.class);
                } else {
                    intent = new Intent(context, LotteryListActivity.class);
                    intent.putExtra("type", lotteries.get(position).getType());
                    intent.putExtra("lotteryName", lotteries.get(position).getName());
                }
                startActivity(intent);

            }
        });

        // 加载对话框
        loadingDialog = LoadingDialog.createLoadingDialog(context);
        // The user cannot cancel the dialog, so it closes only through the callback, which calls
        // dismiss in both onSuccess and onError.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // 加载彩种数据
        loader = new LotteryLoader(context);
        // Order matters: buildRequest and initCallback assign the request and callback fields
        // that execute reads. Calling execute first would pass null.
        loader.buildRequest();
        loader.initCallback();
        loader.execute(request, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Request builder and result handler for one load. Instead of returning values, its two setup
     * methods assign the outer fragment's request and callback fields.
     */
    class LotteryLoader extends BaseRequest {

        public LotteryLoader(Context context) {
            super(context);
        }

        /**
         * 创建彩种列表请求
         */
        protected void buildRequest() {
            TopTenLotteryParser jsonParser = new TopTenLotteryParser();
            // A fresh config is built on each call from the fixed endpoint, the fragment context
            // and a new TopTenLotteryParser; the third argument is null.
            request = new RequestConfig("http://www.lottery.example:8001/lotterys/index/", context, null, jsonParser);
        }

        /**
         * 创建请求结果回调
         */
        protected void initCallback() {
            callback = new ResultCallback<List<Lottery>>() {

                @Override
                public void onSuccess(List<Lottery> result) {
                    // A null result counts as a failure: it shows a toast and marks the refresh
                    // FAIL. A non-null result replaces the list and sets a new adapter every time.
                    if (null != result) {
                        lotteries = result;
                        listView.setAdapter(new LotteryListAdapter(lotteries, context));
                        // The check is needed because refreshLayout is null until the first pull,
                        // so the initial load has no refresh state to finish.
                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }
                    } else {
                        AppLog.showToast(context, "数据获取失败");
                        if (refreshLayout != null) {
                            refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                        }
                    }
                    // Dismiss runs after both branches. On a pull refresh the dialog was not shown
                    // again, and this closes it anyway.
                    loadingDialog.dismiss();
                }

                @Override
                public void onError() {
                    if (refreshLayout != null) {
                        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    }
                    loadingDialog.dismiss();
                }
            };
        }

    }

    class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // The pulled layout is stored before the load starts, so the callback created next can
            // report the result to it.
            refreshLayout = pullToRefreshLayout;
            // 加载彩种数据
            loader = new LotteryLoader(context);
            loader.buildRequest();
            loader.initCallback();
            loader.execute(request, callback);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }

    }
}
