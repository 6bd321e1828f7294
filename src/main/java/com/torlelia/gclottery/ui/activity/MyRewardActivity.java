/*
 * Shows the "my rewards" list. onCreate binds the title and the list, sets the title text and
 * attaches RewardAdapter. The adapter always reports five rows and inflates my_reward_item for
 * each one, reusing a recycled view when it gets one. It puts no data into the rows.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.manage.BaseApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的奖励界面
 * 
 */
public class MyRewardActivity extends FragmentActivity {
	private ListView rewardList;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_my_reward);
		initViews();
		initContent();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.titlebar_content);
		rewardList = (ListView) findViewById(R.id.lv_reward);
	}

	private void initContent() {
		titleText.setText("我的奖励");
		rewardList.setAdapter(new RewardAdapter());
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

	class RewardAdapter extends BaseAdapter {

		/**
		 * No item objects or ids are offered; every row is the same static layout.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			// The row count is fixed at five and does not depend on any data.
			return 5;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			if (convertView == null) {
				// Inflated with the application context and no parent, so the ListView sets the
				// row's layout params itself.
				view = View.inflate(getApplicationContext(),
						R.layout.my_reward_item, null);
			} else {
				view = convertView;
			}
			return view;
		}

	}

}
