/*
 * Shows a pull-to-refresh list of football matches, each with league, match number, kickoff time,
 * full-time and half-time scores and five odds entries. BaseActivity's initViews and initData
 * hooks bind the views and issue a GET to the football endpoint, and the response is handed to a
 * FootballInfoHttpCallback built with this activity. A pull gesture stores its layout in
 * currentRefreshLayout and reruns initData, so a refresh repeats the initial request.
 * FootballAdapter reads footballList directly, so that field must be non-null whenever the adapter
 * is in use.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.FootballInfo;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FootballInfoActivity extends BaseActivity {
	ListView listView;
	private ImageView backButton;
	private TextView titleText;
	/**
	 * Both getCount and getView dereference this list without a null check, so it must be assigned
	 * before the list asks the adapter for rows.
	 */
	List<FootballInfo> footballList;
	private PullToRefreshLayout refreshLayout;
	/**
	 * Holds the layout that triggered the latest pull, and stays null until the first
	 * pull-to-refresh.
	 */
	PullToRefreshLayout currentRefreshLayout;
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_football_info);
		listView=(ListView) findViewById(R.id.lv_football_list);
		titleText=(TextView) findViewById(R.id.titlebar_content);
		backButton=(ImageView) findViewById(R.id.iv_back);
		titleText.setText("");
		refreshLayout=(PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new FootballRefreshListener());
		backButton.setOnClickListener(new FootballInfoFinishListener(this));
	}

	@Override
	protected void initData() {
		String url="http://api.example:8001/lotterys/football";
		// Because each pull-to-refresh calls initData, every refresh reissues this same GET.
		ApiClient.get(this,url, new FootballInfoHttpCallback(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FootballInfoActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FootballInfoActivity");
		MobclickAgent.onPause(this);
	}


	/**
	 * getItem always returns null and getItemId always returns 0, so all row content comes from
	 * getView reading footballList by position.
	 */
	class FootballAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return footballList.size();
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
			ViewHolder holder=null;
			// The row's views are inflated and looked up only when no recycled view is offered,
			// and recycled rows reuse the ViewHolder stored in their tag.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=View.inflate(FootballInfoActivity.this, R.layout.football_item, null);
				//比赛
				holder.league = (TextView) convertView.findViewById(R.id.tv_league); 
				holder.matchNum = (TextView) convertView.findViewById(R.id.tv_football_id);  
				holder.startTime = (TextView) convertView.findViewById(R.id.tv_start_time);
				holder.hostName = (TextView) convertView.findViewById(R.id.tv_hostName); 
				holder.guestName = (TextView) convertView.findViewById(R.id.tv_guestName); 
				holder.grade = (TextView) convertView.findViewById(R.id.tv_grade);
				//半场
				holder.halfGrade = (TextView) convertView.findViewById(R.id.tv_half_grade); 
				holder.key1 = (TextView) convertView.findViewById(R.id.tv_key1);
				holder.value1 = (TextView) convertView.findViewById(R.id.tv_value1);
				holder.key2 = (TextView) convertView.findViewById(R.id.tv_key2); 
				holder.value2 = (TextView) convertView.findViewById(R.id.tv_value2);
				holder.key3 = (TextView) convertView.findViewById(R.id.tv_key3);
				holder.value3 = (TextView) convertView.findViewById(R.id.tv_value3);
				holder.key4 = (TextView) convertView.findViewById(R.id.tv_key4); 
				holder.value4 = (TextView) convertView.findViewById(R.id.tv_value4);
				holder.key5 = (TextView) convertView.findViewById(R.id.tv_key5);
				holder.value5 = (TextView) convertView.findViewById(R.id.tv_value5);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			holder.league.setText(footballList.get(position).getLeague());
			holder.matchNum.setText(footballList.get(position).getMatchNum());
			// The start time must be "<date> <time>" with one space, and the time must be
			// colon-separated. For a time part of 19:30:00, the label reads 19:30. A value without
			// a space or a colon throws ArrayIndexOutOfBoundsException.
			String strTime =footballList.get(position).getStartTime();
			String[] dateAndTime = strTime.split(" ");
			String subStrTime = dateAndTime[1];
			String[] hourMinute = subStrTime.split(":");
			holder.startTime.setText(hourMinute[0]+":"+hourMinute[1]);
			holder.hostName.setText(footballList.get(position).getHostName());
			holder.guestName.setText(footballList.get(position).getGuestName());
			// The guest score comes first, so guest 2 and host 1 shows as "2:1".
			holder.grade.setText(footballList.get(position).getFinalGuestScore()+":"+footballList.get(position).getFinalHostScore());
			// A lower host score (the guest leads) uses score_color, and a draw or a host lead
			// uses football_grade.
			if (footballList.get(position).getFinalHostScore()< footballList.get(position).getFinalGuestScore()) {
				holder.grade.setTextColor(getApplication().getResources().getColor( R.color.score_color));
			} else {
				holder.grade.setTextColor(getApplication().getResources().getColor(R.color.football_grade));
			}
			// The leading empty string turns the whole expression into a string whatever the
			// getters return, and it keeps the same guest:host order as the full-time label.
			holder.halfGrade.setText(""+footballList.get(position).getHalfGuestScore()+":"+footballList.get(position).getHalfHostScore());
			// Odds entries 0 through 4 fill the five key/value pairs, so a match with fewer than
			// five odds makes get() throw IndexOutOfBoundsException.
			holder.key1.setText(footballList.get(position).getOdds().get(0).getKey());
			holder.value1.setText(footballList.get(position).getOdds().get(0).getValue());
			holder.key2.setText(footballList.get(position).getOdds().get(1).getKey());
			holder.value2.setText(footballList.get(position).getOdds().get(1).getValue());
			holder.key3.setText(footballList.get(position).getOdds().get(2).getKey());
			holder.value3.setText(footballList.get(position).getOdds().get(2).getValue());
			holder.key4.setText(footballList.get(position).getOdds().get(3).getKey());
			holder.value4.setText(footballList.get(position).getOdds().get(3).getValue());
			holder.key5.setText(footballList.get(position).getOdds().get(4).getKey());
			holder.value5.setText(footballList.get(position).getOdds().get(4).getValue());
			return convertView;
		}
		
	}
	/**
	 * Caches one row's seventeen text views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		private TextView league;
		private TextView matchNum;
		private TextView startTime;
		private TextView hostName;
		private TextView guestName;
		private TextView grade;
		private TextView halfGrade;
		private TextView key1;
		private TextView value1;
		private TextView key2;
		private TextView value2;
		private TextView key3;
		private TextView value3;
		private TextView key4;
		private TextView value4;
		private TextView key5;
		private TextView value5;
	}
	
	class FootballRefreshListener implements PullToRefreshLayout.OnRefreshListener{

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// The layout that started the pull is recorded first, and then the initial request is
			// issued again.
			currentRefreshLayout=pullToRefreshLayout;
			initData();
		}

		/**
		 * Empty: a load-more gesture triggers no request.
		 */
		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		}
		
	}
}
