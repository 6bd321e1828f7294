/*
 * Shows the basketball match list with pull-to-refresh. initData sends a GET for the match data to
 * BasketballInfoHttpCallback, and a pull runs the same request again after saving the layout that
 * started it. BasketballAdapter reads the matches field and fills one row per match with league,
 * match number, start time, teams, score, total and margin, and the first four odds.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.BasketballInfo;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.view.pulltorefreshview.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BasketballInfoActivity extends BaseActivity {

	private TextView titleText;
	private ImageView backButton;
	private PullToRefreshLayout refreshView;
	ListView listView;
	List<BasketballInfo> matches;
	PullToRefreshLayout activeRefreshLayout;

	@Override
	protected void initViews() {
		// Reuses the football list layout, so the list and refresh view keep their football ids.
		setContentView(R.layout.activity_football_info);
		listView = (ListView) this.findViewById(R.id.lv_football_list);
		titleText = (TextView) this.findViewById(R.id.titlebar_content);
		titleText.setText("竞彩篮球");
		refreshView = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshView.setOnRefreshListener(new RefreshListener());
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		backButton.setOnClickListener(new BasketballInfoFinishListener(this));
	}

	@Override
	protected void initData() {
		// The full URL is written here rather than taken from ApiUrls as on the other screens; the
		// callback receives this activity.
		ApiClient.get(this,
				"http://www.api-host.example:8001/lotterys/basketball",
				new BasketballInfoHttpCallback(this));
	}

	// 下拉刷新接口
	class RefreshListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// Saved in a field before the request so the code handling the response can reach the
			// layout that is refreshing.
			activeRefreshLayout = pullToRefreshLayout;
			initData();
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		}
	}

	// 设置adapter
	class BasketballAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// matches must be set before this adapter is attached, or getCount cannot read a size.
			return matches.size();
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
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(BasketballInfoActivity.this,
						R.layout.basketball_item, null);

				holder.leagueView = (TextView) convertView
						.findViewById(R.id.tv_league);
				holder.matchNumView = (TextView) convertView
						.findViewById(R.id.tv_basketball_id);
				holder.startTimeView = (TextView) convertView
						.findViewById(R.id.tv_start_time);
				holder.hostNameView = (TextView) convertView
						.findViewById(R.id.tv_hostName);
				holder.guestNameView = (TextView) convertView
						.findViewById(R.id.tv_guestName);
				holder.gradeView = (TextView) convertView
						.findViewById(R.id.tv_grade);
				holder.halfGradeView = (TextView) convertView
						.findViewById(R.id.tv_half_grade);
				holder.key1View = (TextView) convertView
						.findViewById(R.id.tv_key1);
				holder.value1View = (TextView) convertView
						.findViewById(R.id.tv_value1);
				holder.key2View = (TextView) convertView
						.findViewById(R.id.tv_key2);
				holder.value2View = (TextView) convertView
						.findViewById(R.id.tv_value2);
				holder.key3View = (TextView) convertView
						.findViewById(R.id.tv_key3);
				holder.value3View = (TextView) convertView
						.findViewById(R.id.tv_value3);
				holder.key4View = (TextView) convertView
						.findViewById(R.id.tv_key4);
				holder.value4View = (TextView) convertView
						.findViewById(R.id.tv_value4);
				holder.key5View = (TextView) convertView
						.findViewById(R.id.tv_key5);
				holder.value5View = (TextView) convertView
						.findViewById(R.id.tv_value5);
				convertView.setTag(holder);
			}

			// Read for both new and recycled rows; a new row set its tag just above.
			holder = (ViewHolder) convertView.getTag();

			holder.leagueView.setText(matches.get(position).getLeague());
			holder.matchNumView.setText(matches.get(position).getMatchNum());
			// Takes the part after the first space and keeps hours and minutes: a time part of
			// 19:35:00 becomes 19:35. The value needs a space, and a colon after it.
			String time = matches.get(position).getStartTime().split(" ")[1];
			String[] finalTime = time.split(":");
			holder.startTimeView.setText(finalTime[0] + ":" + finalTime[1]);
			holder.hostNameView.setText(matches.get(position).getHostName());
			holder.guestNameView.setText(matches.get(position).getGuestName());
			// The guest score comes first: guest 102 and host 98 shows 102:98.
			holder.gradeView.setText(matches.get(position).getGuestScore()
					+ ":" + matches.get(position).getHostScore());
			// score_color is used only when the guest leads; a host lead or a tie gets
			// football_grade. Setting a color in both branches clears the color a recycled row
			// had.
			if (matches.get(position).getHostScore() < matches.get(position)
					.getGuestScore()) {
				holder.gradeView.setTextColor(getApplication().getResources()
						.getColor(R.color.score_color));
			} else {
				holder.gradeView.setTextColor(getApplication().getResources()
						.getColor(R.color.football_grade));
			}
			// Example: a total of 200 and a margin of 4 give 总分200 分差4.
			holder.halfGradeView.setText("总分"
					+ matches.get(position).getTotalScore() + " 分差"
					+ matches.get(position).getGapScore());
			// Only the first four odds entries are bound; each match needs at least four, or get
			// throws IndexOutOfBoundsException.
			holder.key1View.setText(matches.get(position).getOdds().get(0).getKey());
			holder.value1View.setText(matches.get(position).getOdds().get(0).getValue());
			holder.key2View.setText(matches.get(position).getOdds().get(1).getKey());
			holder.value2View.setText(matches.get(position).getOdds().get(1).getValue());
			holder.key3View.setText(matches.get(position).getOdds().get(2).getKey());
			holder.value3View.setText(matches.get(position).getOdds().get(2).getValue());
			holder.key4View.setText(matches.get(position).getOdds().get(3).getKey());
			holder.value4View.setText(matches.get(position).getOdds().get(3).getValue());
			return convertView;

		}

	}

	/**
	 * Caches a row's text views once per inflated row; it is static so it holds no reference to
	 * the activity.
	 */
	static class ViewHolder {
		private TextView leagueView; // 联赛名称
		private TextView matchNumView; // 赛事编号
		private TextView startTimeView; // 开场时间
		private TextView hostNameView; // 主队名称
		private TextView guestNameView; // 客队名称
		private TextView gradeView; // 比分
		private TextView halfGradeView; // 总分与分差
		private TextView key1View;
		private TextView value1View;
		private TextView key2View;
		private TextView value2View;
		private TextView key3View;
		private TextView value3View;
		private TextView key4View;
		private TextView value4View;
		private TextView key5View;
		private TextView value5View;



	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after BaseActivity.onResume has already started the page "SplashScreen".
		MobclickAgent.onPageStart("BasketballInfoActivity"); // 统计屏幕
		MobclickAgent.onResume(this); // 友盟统计
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BasketballInfoActivity");
		MobclickAgent.onPause(this);
	}

}
