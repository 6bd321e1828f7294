/*
 * Shows the order-history screen. On creation it registers with the application's activity list,
 * places a HistoryOrderFragment in the order container and wires the title bar's back icon.
 * Analytics sessions open in onResume and close in onPause.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.ui.user.HistoryOrderFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 历史订单页面
 */
public class HistoryOrderActivity extends FragmentActivity {
	private ImageView backButton;
	private TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_history_order);
        findViews();
        setupViews();
    }
	private void findViews() {
		titleText =(TextView)findViewById(R.id.titlebar_content);
		backButton=(ImageView) findViewById(R.id.iv_back);
	}

	private void setupViews() {
		HistoryOrderFragment historyOrderFragment=new HistoryOrderFragment();
		// The fragment is not added to the back stack, so the default Back handling has no
		// fragment entry to pop.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_content, historyOrderFragment, "HistoryOrder")
				.commit();
		titleText.setText("");
		backButton.setOnClickListener(new HistoryBackClickListener(this));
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
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish() after the default handling makes Back close the screen every time.
		finish();
	}
}
