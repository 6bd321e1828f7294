/*
 * Lists the draws of one lottery type, given by the int extra "type", and sets the title from the
 * "lotteryName" extra. On create, and again on each pull-down refresh, a new LotteryLoader builds
 * a RequestConfig and a callback, stores them in the lotteryRequest and lotteryCallback fields,
 * and passes them to execute. createRequest and createCallback must therefore run before execute
 * reads those fields. Type 9 uses the football path with FootballParser and FootballListCallback;
 * every other type uses a per-type path with LotteryParser and LotteryListCallback.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.Lottery;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.network.BaseRequest;
import com.torlelia.gclottery.parser.FootballParser;
import com.torlelia.gclottery.parser.LotteryParser;
import com.torlelia.gclottery.http.RequestConfig;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 彩票列表界面
 * 
 */
public class LotteryListActivity extends FragmentActivity {
	ListView listView;
	private TextView titleText;
	private ImageView backButton;
	List<Lottery> lotteries;
	private int lotteryType;
	private RequestConfig lotteryRequest;
	private BaseRequest.ResultCallback lotteryCallback;
	private LotteryLoader lotteryLoader;
	/**
	 * Holds the layout from the latest onRefresh; it is null until the first pull-down.
	 */
	PullToRefreshLayout refreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_lottery_list);
		// 设置下拉刷新监听器
		((PullToRefreshLayout) findViewById(R.id.refresh_view))
				.setOnRefreshListener(new RefreshListener());
		listView = (ListView) findViewById(R.id.lv_lotteryList);
		titleText = (TextView) findViewById(R.id.titlebar_content);
		backButton = (ImageView) findViewById(R.id.iv_back);
		// Falls back to type 1 when the extra is missing.
		lotteryType = getIntent().getIntExtra("type", 1);
		initViews();
		loadLotteries();
	}

	private void initViews() {
		titleText.setText(getIntent().getStringExtra("lotteryName"));
		listView.setOnItemClickListener(new LotteryItemClickListener(this));
	}

	private void loadLotteries() {
		backButton.setOnClickListener(new LotteryListCloseListener(this));
		lotteryLoader = new LotteryLoader(this);
		// Each call fills one activity field that execute reads on the next line.
		lotteryLoader.createRequest();
		lotteryLoader.createCallback();
		lotteryLoader.execute(lotteryRequest, lotteryCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 下拉刷新监听器
	 * 
	 */
	class RefreshListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			refreshLayout = pullToRefreshLayout;
			// A fresh loader is built on every refresh, and it overwrites the request and callback
			// fields from the previous load.
			lotteryLoader = new LotteryLoader(LotteryListActivity.this);
			lotteryLoader.createRequest();
			lotteryLoader.createCallback();
			lotteryLoader.execute(lotteryRequest, lotteryCallback);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		}

	}

	/**
	 * 
	 * 获取彩种列表
	 * 
	 */
	class LotteryLoader extends BaseRequest {
		final LotteryListActivity activity = LotteryListActivity.this;

		public LotteryLoader(Context context) {
			super(context);
		}

		protected void createRequest() {
			LotteryParser parser = new LotteryParser();
			// Only 9 picks the football endpoint and parser.
			if (9 == lotteryType) {
				lotteryRequest = new RequestConfig(
						"http://www.draws.example:8001/lotterys/football", context, null,
						new FootballParser());

			} else {
				// The path ends with the type number, so type 3 asks for type/3.
				lotteryRequest = new RequestConfig(
						"http://www.draws.example:8001/lotterys/type/" + lotteryType, context, null,
						parser);
			}

		}

		protected void createCallback() {
			if (lotteryType == 9) {
				// The callbacks are handed the loader itself, not the activity.
				lotteryCallback = new FootballListCallback(this);
			} else {
				lotteryCallback = new LotteryListCallback(this);
			}
		}

	}
}
