/*
 * Screen for buying 牛币 with money. initData shows a loading dialog and requests the denomination
 * list; niubiInfo must then hold it, since DenominationAdapter and onItemClick both index
 * niubiInfo.denominations by grid position. Tapping a cell posts that amount to goPayUrl, startPay
 * and check each run their work on a new thread, and handler is a BuyNiuBHandler given this
 * activity.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.BuyNiuB;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BuyNiuBActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ImageView backButton;
	private TextView titleText;
	TextView rateView;
	GridView denominationGrid;
	BuyNiuB niubiInfo;
	Dialog loadingDialog;

	Handler handler = new BuyNiuBHandler(this);

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_buyniub);
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		titleText = (TextView) this.findViewById(R.id.titlebar_content);
		rateView = (TextView) this.findViewById(R.id.tv_niubi_rate);
		denominationGrid = (GridView) this.findViewById(R.id.gd_niubi_price);
		denominationGrid.setOnItemClickListener(this);
		// Created here so initData, which runs right after initViews, can show it.
		loadingDialog = LoadingDialog.createLoadingDialog(BuyNiuBActivity.this);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(new BuyNiuBBackListener(this));
		titleText.setText("购买牛币");
		// A transparent selector hides the grid's press highlight.
		denominationGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Shown before the request starts; BuyNiuBRateHttpCallback receives the activity, and
		// loadingDialog is a field it can reach.
		loadingDialog.show();
		ApiClient.get(getApplicationContext(), ApiUrls.denominationsUrl,
				new BuyNiuBRateHttpCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BuyNiuBActivity"); // 统计屏幕
		MobclickAgent.onResume(this); // 友盟统计
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BuyNiuBActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Starts the payment for the given order string on a background thread.
	 */
	public void startPay(String orderString) {
		// Each call starts its own thread, keeping the payment work off the main thread.
		BuyNiuBPayRunnable payRunnable = new BuyNiuBPayRunnable(BuyNiuBActivity.this,
				orderString);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	// 获取支付信息
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Every payment request sends venderId 10 together with the chosen amount in rmb.
		params.put("venderId", 10);
		// position indexes the same denominations list the adapter draws, so the tapped cell's rmb
		// is sent.
		params.put("rmb", niubiInfo.denominations.get(position).rmb);
		ApiClient.post(BuyNiuBActivity.this, params, ApiUrls.goPayUrl,
				new BuyNiuBPayUrlHttpCallback(this));
	}

	/**
	 * Runs the pay check on a background thread.
	 */
	public void check(View v) {
		// Like startPay, each call starts a fresh thread; the View argument is not read.
		BuyNiuBPayCheckRunnable payCheckRunnable = new BuyNiuBPayCheckRunnable(
				BuyNiuBActivity.this);
		Thread checkThread = new Thread(payCheckRunnable);
		checkThread.start();
	}

	// 充值金额适配器
	class DenominationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return niubiInfo.denominations.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call; convertView is not reused.
			View view = View.inflate(getApplicationContext(),
					R.layout.item_gd_buyniub, null);
			TextView rmbTv = (TextView) view.findViewById(R.id.tv_buy_money);
			TextView niubiScale = (TextView) view
					.findViewById(R.id.tv_buy_niubi);
			// The int cast drops any fraction, so an nb of 100.5 would show as 100牛币.
			niubiScale.setText((int) niubiInfo.denominations.get(position).nb + "牛币");
			rmbTv.setText(niubiInfo.denominations.get(position).rmb + "元");
			return view;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
