/*
 * Shows a titled list whose adapter always reports five rows, each the same item layout with no
 * data bound to it. The activity also registers itself with the shared BaseApplication instance
 * and reports resume and pause to the Umeng analytics agent. In onCreate the layout is set before
 * initViews looks up the title and list, and initViews runs before initData, which uses both
 * fields.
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

public class NewtonMessageActivity extends FragmentActivity{
	private ListView messageList;
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens before the layout is set, so the tracker holds this activity even
		// if later setup throws.
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_newton_message);
		initViews();
		initData();
	}
		
	private void initViews() {
		titleView = (TextView) findViewById(R.id.titlebar_content);
		messageList = (ListView) findViewById(R.id.lv_newton_massege);
	}
	
	private void initData() {
		titleView.setText("牛顿消息");
		// A new adapter is created on every onCreate; it reads no activity state, so nothing needs
		// to be loaded first.
		messageList.setAdapter(new NewtonMessageAdapter());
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
	
	class NewtonMessageAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The row count is the constant five, independent of any data.
			return 5;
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
			// A recycled row is returned as is, and a new row is inflated only when none is
			// offered; nothing depends on position, so every row looks the same.
			convertView = (convertView == null) ? View.inflate(getApplicationContext(), R.layout.newton_message_item, null) : convertView;
			return convertView;
		}
		
	}
}
