/*
 * Shows the details of one account history entry, taken entirely from Intent extras. The integer
 * "type" chooses the icon and labels, and "createTime" and "amount" fill the date, time and amount
 * views. initViews binds every view and the back button, and initData then fills them, so
 * initViews must run first. Back presses from the button and the system key both end in finish.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.util.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

public class OrderBillDetailActivity extends BaseActivity implements OnClickListener{
	private ImageView backButton;
	private TextView titleView;
	private TextView dayView;
	private TextView timeView;
	private TextView givenNameView;
	private TextView giveTimeView;
	private TextView muchView;
	private TextView giveView;
	private TextView typeView;
	private TextView moneyView;
	private ImageView typeIcon;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_orderbilldetail);
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.titlebar_content);
		dayView = (TextView) findViewById(R.id.tv_orderbill_day);
		timeView = (TextView) findViewById(R.id.tv_orderbill_time);
		giveTimeView = (TextView) findViewById(R.id.tv_orderbill_givetime);
		muchView = (TextView) findViewById(R.id.tv_orderbill_much);
		giveView = (TextView) findViewById(R.id.tv_orderbill_give);
		typeView = (TextView) findViewById(R.id.tv_orderbill_type);
		moneyView = (TextView) findViewById(R.id.tv_orderbill_money);
		typeIcon = (ImageView) findViewById(R.id.iv_orderbill_type);
		givenNameView = (TextView) findViewById(R.id.tv_orderbill_givename);
		
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleView.setText("账户历史");
		Intent intent = getIntent();
		if(null != intent){
			// A missing type defaults to 30, which matches no case, so the labels keep their
			// layout defaults. Types 1 and 2 use the money icon, types 3 to 6 relabel the time row
			// as a received time, and types 20 and 21 use the game icon.
			int type  = intent.getIntExtra("type", 30);
			switch (type) {
			case 1:
				typeIcon.setImageResource(R.drawable.usercenter_money);
				givenNameView.setText("付款明细");
				giveView.setText("牛币充值");			
				break;
			case 2:
				typeIcon.setImageResource(R.drawable.usercenter_money);
				givenNameView.setText("兑换明细");
				giveView.setText("牛币兑换");
				break;
			case 3:
				giveTimeView.setText("获赠时间");
				givenNameView.setText("获赠明细");				
				giveView.setText("注册赠送");
				break;
			case 4:
				giveTimeView.setText("获赠时间");
				givenNameView.setText("获赠明细");	
				giveView.setText("签到赠送");
				break;
			case 5:
				giveTimeView.setText("获赠时间");
				givenNameView.setText("获赠明细");	
				giveView.setText("分享赠送");
				break;
			case 6:
				giveTimeView.setText("获赠时间");
				givenNameView.setText("获赠明细");
				giveView.setText("清空签到赠送牛币");
				break;
			case 20:
				typeIcon.setImageResource(R.drawable.ordermygame);
				givenNameView.setText("游戏明细");
				giveView.setText("夺宝游戏中奖");
				break;
			case 21:
				typeIcon.setImageResource(R.drawable.ordermygame);
				givenNameView.setText("游戏明细");
				giveView.setText("夺宝游戏消耗");
				break;
			default:
				break;
			}
			// The same createTime fills two views: the day view gets the formatted form and the
			// time view gets the raw string.
			dayView.setText(formatDate(intent.getStringExtra("createTime")));
			timeView.setText(intent.getStringExtra("createTime"));
			// The amount string appears in two places, unchanged.
			muchView.setText(intent.getStringExtra("amount"));
			moneyView.setText(intent.getStringExtra("amount"));
			
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OrderBillDetailActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OrderBillDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// The back button goes through onBackPressed, so both paths behave the same.
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	private String formatDate(String date) {
		// The relative-time form is tried first. If it comes back empty, the weekday is computed
		// from the first ten characters, which is the date part when the string starts as
		// yyyy-MM-dd. In that fallback a string shorter than ten characters makes substring throw.
		String dateString = ValidationUtil.formatRelativeTime(date);
		if (TextUtils.isEmpty(dateString)) {
			dateString = ValidationUtil.getWeekday(date.substring(0, 10));
		}
		return dateString;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
