/*
 * Shows the user's order history in a pull-to-refresh list. The list is first filled from a JSON
 * copy cached under the key "order", then from the orders API. A pull down calls loadFirstPage,
 * whose OrderLoadCallback replaces the orders list, stores the raw response back in the cache, and
 * calls finishRefresh or finishRefreshAfterError. A pull up calls loadNextPage with
 * OrderListCallback. The finish methods close the header or footer through delayed handler
 * messages and, when no orders remain, swap the list for the empty view; the callbacks share
 * orders, adapter, offset and firstLoad with the fragment.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.Orders;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ValidationUtil;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;
import com.torlelia.gclottery.view.pulltorefreshview.PullableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderFragment extends BaseFragment{
    private PullToRefreshLayout refreshLayout;
    private PullableListView listView;
    /**
     * Page size for load-more: it decides whether a next page is requested and sets that request's
     * limit.
     */
    private int pageSize = 10;
    OrderAdapter adapter;
    /**
     * Rows the adapter draws; initData creates the list anew and OrderLoadCallback clears and
     * refills it. The adapter reads this field on every call, so it always sees the current list.
     */
    List<Orders.Order> orders;
    /**
     * True until the first successful refresh finishes. While it is true, initData starts an
     * automatic refresh, so a view rebuilt later shows the cache without refreshing again.
     */
    boolean firstLoad = true;
    private LinearLayout emptyView;
    /**
     * Start index of the next page; OrderLoadCallback sets it to 10 after the first page, matching
     * that page's fixed limit.
     */
    int offset;

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView=inflater.inflate(R.layout.fragment_history_order,null);
        emptyView=(LinearLayout)rootView.findViewById(R.id.ll_order_null);
        listView = (PullableListView)rootView.findViewById(R.id.lv_order_view);
        listView.setDividerHeight(1);
        refreshLayout=(PullToRefreshLayout)rootView.findViewById(R.id.ptl_refresh_view);
        // The refresh listener is attached here, before initData may call autoRefresh.
        refreshLayout.setOnRefreshListener(new RefreshListener());
        return  rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The empty view starts hidden; in this code only the finish methods show it, when a
        // request ends with no orders.
        emptyView.setVisibility(View.GONE);
        orders = new ArrayList<Orders.Order>();
        if(firstLoad){
            refreshLayout.autoRefresh();
        }
        // A cached response from an earlier successful refresh seeds the list, so rows can show
        // while the refresh runs; it is parsed with the same Orders shape the callback stores.
        if(!TextUtils.isEmpty(PrefsUtil.getStringFromFile(getActivity(), "order", ""))){
            Orders orders = new Gson().fromJson(PrefsUtil.getStringFromFile(getActivity(), "order", ""), Orders.class);
            this.orders.addAll(orders.orders);
        }
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    private class RefreshListener implements  PullToRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Makes the list visible again in case an earlier empty result hid it.
            refreshLayout.setVisibility(View.VISIBLE);
            loadFirstPage(pullToRefreshLayout);

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            refreshLayout.setVisibility(View.VISIBLE);
            // With fewer than pageSize rows, for example 7 of 10, no further page is asked for,
            // and the footer closes as succeeded without a request.
            if(orders.size() >= pageSize){
                loadNextPage(pullToRefreshLayout);
            }else{
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }

        }
    }

    private void loadFirstPage( final PullToRefreshLayout pullToRefreshLayout) {
        // Always asks for offset 0 and limit 10, the same 10 that OrderLoadCallback then stores as
        // the next offset.
        ApiClient.get(getActivity(),
                ApiUrls.ordersUrl + "offset=" +0 + "&limit=" + 10,
                new OrderLoadCallback(this,pullToRefreshLayout));
    }

    //加载下一页列表
    private void loadNextPage(PullToRefreshLayout pullToRefreshLayout) {
        ApiClient.get(getActivity(),
                ApiUrls.ordersUrl + "offset=" + offset + "&limit=" + pageSize,
               new OrderListCallback(this,pullToRefreshLayout));
    }

    void finishRefresh(PullToRefreshLayout ptrl) {

        // The first completion closes the refresh header with no delay and clears firstLoad. Later
        // completions close through LaterRefreshDoneHandler after 200 ms.
        if (firstLoad) {
            RefreshDoneHandler handler = new RefreshDoneHandler(this,ptrl);
            handler.sendEmptyMessageDelayed(0,0);
            firstLoad = false;
        } else {
            LaterRefreshDoneHandler handler = new LaterRefreshDoneHandler(this,ptrl);
            handler.sendEmptyMessageDelayed(0,200);
        }
        // Runs right after the close is scheduled, so an empty result hides the list and shows the
        // empty view at once.
        if(orders.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    void finishRefreshAfterError(PullToRefreshLayout ptrl) {
        // The error path closes after 300 ms. Cached rows may still be in the list, so the empty
        // view appears only when there are none.
        RefreshErrorHandler handler = new RefreshErrorHandler(this,ptrl);
        handler.sendEmptyMessageDelayed(0, 300);
        if(orders.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    void finishLoadMore(PullToRefreshLayout ptrl){
        LoadMoreDoneHandler handler = new LoadMoreDoneHandler(this,ptrl);
        // Load-more success closes the footer through LoadMoreDoneHandler after 200 ms, with the
        // same empty-list check as the refresh paths.
        handler.sendEmptyMessageDelayed(0, 200);
        if(orders.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Like finishLoadMore, but ends a failed load-more, after 300 ms.
     */
    void finishLoadMoreAfterError(PullToRefreshLayout ptrl){
        LoadMoreErrorHandler handler = new LoadMoreErrorHandler(this,ptrl);
        handler.sendEmptyMessageDelayed(0, 300);
        if(orders.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    class OrderAdapter extends BaseAdapter{
        final HistoryOrderFragment fragment = HistoryOrderFragment.this;

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            OrderViewHolder holder = null;
            // A fresh row is inflated and its views are found once, while a recycled row gets them
            // back from its tag. Every field is set again below, so no value from the row's old
            // position remains.
            if(convertView == null){
                holder = new OrderViewHolder();
                convertView = View.inflate(getActivity(), R.layout.order_item, null);

                holder.tvTime = (TextView)convertView.findViewById(R.id.bill_time);
                holder.tvLongTime = (TextView)convertView.findViewById(R.id.bill_long_time);
                holder.tvAmount = (TextView)convertView.findViewById(R.id.bill_nubi);
                holder.tvDesc = (TextView)convertView.findViewById(R.id.tv_bill_descript);
                holder.imgType = (ImageView)convertView.findViewById(R.id.im_order_type);
                convertView.setTag(holder);
            }else{
                holder = (OrderViewHolder)convertView.getTag();
            }
            holder.tvTime.setText(formatDate(orders.get(position).createTime));
            // createTime must have at least ten characters, or substring throws.
            holder.tvLongTime.setText(orders.get(position).createTime.substring(0, 10));
            // intValue truncates the amount toward zero, so 12.7 becomes 12 before the currency
            // suffix is appended.
            holder.tvAmount.setText(new Float(orders.get(position).amount).intValue() + "牛币");
            holder.tvDesc.setText(orders.get(position).desc);

            // Types 1 and 2 get the money icon and 20 and 21 the game icon; 3 to 6 and every other
            // type get the reward icon.
            switch (orders.get(position).type) {
                case 1:
                case 2:
                     holder.imgType.setImageResource(R.drawable.usercenter_money);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:holder.imgType.setImageResource(R.drawable.myreward);
                    break;
                case 20:
                case 21: holder.imgType.setImageResource(R.drawable.ordermygame);
                    break;
                default: holder.imgType.setImageResource(R.drawable.myreward);
                    break;
            }
            // A new listener is set on each bind, so a recycled row is tied to its current
            // position.
            convertView.setOnClickListener(new OrderDetailClickListener(this,position));

            return convertView;
        }
    }

    private String formatDate(String time) {
        // Uses the relative time text when formatRelativeTime returns any; otherwise it shows the
        // weekday computed from the first ten characters of the time.
        return (TextUtils.isEmpty(ValidationUtil.formatRelativeTime(time)))? ValidationUtil.getWeekday(time.substring(0, 10)):ValidationUtil.formatRelativeTime(time);
    }

    private class OrderViewHolder {
        public TextView tvTime;
        public TextView tvLongTime;
        public TextView tvDesc;
        public TextView tvAmount;
        public ImageView imgType;
    }
}
