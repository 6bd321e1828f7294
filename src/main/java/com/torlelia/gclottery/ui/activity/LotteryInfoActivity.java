/*
 * Shows one draw in detail, from a Lottery passed as the serializable extra "lotteryInfo".
 * initViews binds the views, reads the extra and fills the name, issue and draw time. showResult
 * then lays out the drawn numbers according to lottery.getType(): ball views, dice images for type
 * 7, or an extra number line for type 8. PrizeAdapter builds the prize table as one header row
 * plus one row per Detail, and picks the Detail getters by the same type code. Every ball view
 * shares the single numberParams object.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.Detail;
import com.torlelia.gclottery.bean.Lottery;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 期次详情界面，显示开奖结果
 * 
 */
public class LotteryInfoActivity extends FragmentActivity {
	private ImageView backButton;
	private TextView titleText;
	private TextView stageText;
	private TextView drawTimeText;
	private TextView moneyText;
	private TextView prizeSumText;
	private ListView prizeList;
	private TextView lotteryNameText;
	private LinearLayout resultLayout;
	/**
	 * Indexed by die face minus one: face 1 maps to index 0 and face 6 to index 5.
	 */
	private static final int[] kuai3Images = { R.drawable.kuai1, R.drawable.kuai2,
		R.drawable.kuai3, R.drawable.kuai4, R.drawable.kuai5,
		R.drawable.kuai6 };
	private LinearLayout kuai3Layout;
	private ImageView dice1View;
	private ImageView dice2View;
	private ImageView dice3View;
	private TextView sumText;
	private TextView sumLabel;
	/**
	 * One LayoutParams instance is shared by every ball view. A weight of 1 gives each ball an
	 * equal share of the row, and styleNumberView sets the same margins on it each time.
	 */
	LinearLayout.LayoutParams numberParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT, 1);
	private Lottery lottery;
	/**
	 * Cached from lottery.getResult().getDetail(); the adapter reads row n from index n-1 because
	 * row 0 is the header.
	 */
	private List<Detail> details;
	private LinearLayout bottomLayout;
	private LinearLayout moneyPoolLayout;
	private TextView hostText;
	private TextView numberText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering with the application lets finishAllActivities close this screen too.
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.lottery_info);

		// initViews must come first, because showResult reads the lottery it loads.
		initViews();
		showResult();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleText = (TextView) findViewById(R.id.titlebar_content);
		titleText.setText("期次详情");
		stageText = (TextView) findViewById(R.id.tv_lottery_stage);
		drawTimeText = (TextView) findViewById(R.id.tv_kaijiang_time);
		moneyText = (TextView) findViewById(R.id.tv_money);
		prizeSumText = (TextView) findViewById(R.id.tv_prize_sum);
		prizeList = (ListView) findViewById(R.id.lv_prize);
		lotteryNameText = (TextView) findViewById(R.id.tv_info_lottery_name);
		resultLayout = (LinearLayout) findViewById(R.id.ll_info_result);
		kuai3Layout = (LinearLayout) findViewById(R.id.ll_kuai3);
		dice1View = (ImageView) findViewById(R.id.iv1);
		dice2View = (ImageView) findViewById(R.id.iv2);
		dice3View = (ImageView) findViewById(R.id.iv3);
		sumLabel = (TextView) findViewById(R.id.tv_hezhi);
		sumText = (TextView) findViewById(R.id.tv_value);
		hostText = (TextView) findViewById(R.id.tv_testHost);
		numberText = (TextView) findViewById(R.id.tv_testNumber);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		moneyPoolLayout = (LinearLayout) findViewById(R.id.ll_money_pool);
		// lottery and details are only set when the extra is present, and the rest of the screen
		// reads lottery, so callers must pass this extra.
		if (getIntent().getSerializableExtra("lotteryInfo") != null) {
			lottery = (Lottery) getIntent().getSerializableExtra("lotteryInfo");
			details = lottery.getResult().getDetail();
		}

		lotteryNameText.setText(lottery.getName());
		stageText.setText(lottery.getIssue());
		drawTimeText.setText(lottery.getTimeDraw());
	}

	private void showResult() {
		prizeList.setAdapter(new PrizeAdapter());
		backButton.setOnClickListener(new LotteryInfoCloseListener(this));
		// The numbers string is split on commas. For type 1, "01,02,03,04,05,06+07" gives five red
		// balls 01 to 05, then red 06 and blue 07 from the part joined by '+'.
		String[] numbers = lottery.getResult().getNumbers().split(",");
		switch (lottery.getType()) {
		case 1:
			// Clears whatever the inflated layout already held before the balls are added.
			resultLayout.removeAllViews();
			addNumberViews(5, resultLayout);
			TextView red = new TextView(this);
			red.setText(numbers[5].split("\\+")[0].trim());
			styleNumberView(red, 0);
			resultLayout.addView(red);
			TextView blue = new TextView(this);
			blue.setText(numbers[5].split("\\+")[1].trim());
			styleNumberView(blue, 1);
			resultLayout.addView(blue);
			break;
		// For example, "01,02,03,04,05+06,07" gives red 01 to 04, red 05, blue 06 and then blue 07
		// from the sixth part.
		case 2:
			resultLayout.removeAllViews();
			addNumberViews(4, resultLayout);
			TextView red1 = new TextView(this);
			red1.setText(numbers[4].split("\\+")[0].trim());
			styleNumberView(red1, 0);
			resultLayout.addView(red1);
			TextView blue1 = new TextView(this);
			blue1.setText(numbers[4].split("\\+")[1].trim());
			styleNumberView(blue1, 1);
			resultLayout.addView(blue1);
			TextView blue2 = new TextView(this);
			blue2.setText(numbers[5].trim());
			styleNumberView(blue2, 1);
			resultLayout.addView(blue2);
			break;
		// Types 3, 4 and 5 show only red balls (five, five and three) and hide the bottom layout.
		case 3:
			bottomLayout.setVisibility(View.GONE);
			resultLayout.removeAllViews();
			addNumberViews(5, resultLayout);
			break;
		case 4:
			bottomLayout.setVisibility(View.GONE);
			resultLayout.removeAllViews();
			addNumberViews(5, resultLayout);
			break;
		case 5:
			bottomLayout.setVisibility(View.GONE);
			resultLayout.removeAllViews();
			addNumberViews(3, resultLayout);
			break;
		// Seven red balls, with the bottom layout left visible.
		case 6:
			resultLayout.removeAllViews();
			addNumberViews(7, resultLayout);
			break;
		// 快3：以骰子图片显示号码并显示和值
		case 7:
			kuai3Layout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.GONE);
			sumLabel.setVisibility(View.VISIBLE);
			sumText.setVisibility(View.VISIBLE);
			// Each part is parsed as a die face from 1 to 6. For example, "2,5,6" shows kuai2,
			// kuai5 and kuai6 and a sum of 13.
			dice1View.setImageResource(kuai3Images[Integer.parseInt(numbers[0]
					.trim()) - 1]);
			dice2View.setImageResource(kuai3Images[Integer.parseInt(numbers[1]
					.trim()) - 1]);
			dice3View.setImageResource(kuai3Images[Integer.parseInt(numbers[2]
					.trim()) - 1]);
			int sum = Integer.parseInt(numbers[0].trim())
					+ Integer.parseInt(numbers[1].trim())
					+ Integer.parseInt(numbers[2].trim());
			sumText.setText(String.valueOf(sum));
			break;
		// Three red balls with the money pool hidden. The extra line joins the first three comma
		// parts of getExt().getSjh() with spaces, so "1,2,3" becomes "1 2 3".
		case 8:
			resultLayout.removeAllViews();
			moneyPoolLayout.setVisibility(View.GONE);
			addNumberViews(3, resultLayout);
			hostText.setVisibility(View.VISIBLE);
			numberText.setVisibility(View.VISIBLE);
			String[] hostNumber = lottery.getExt().getSjh().split(",");
			numberText.setText(hostNumber[0].trim() + " "
					+ hostNumber[1].trim() + " " + hostNumber[2].trim());
			break;
		// Any other type keeps the layout exactly as inflated.
		default:
			break;
		}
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
	 * 奖项列表表头
	 */
	private void setHeaderText(PrizeViewHolder prizeViewHolder) {
		prizeViewHolder.nameText.setText("奖项");
		prizeViewHolder.nameText.setTextColor(getResources().getColor(
				R.color.lottery_title));
		prizeViewHolder.betText.setText("中奖注数");
		prizeViewHolder.betText.setTextColor(getResources().getColor(
				R.color.lottery_title));
		prizeViewHolder.prizeText.setText("每注金额 (元)");
		prizeViewHolder.prizeText.setTextColor(getResources().getColor(
				R.color.lottery_title));
	}

	/**
	 * 奖项列表内容行颜色
	 */
	private void setContentRowColor(PrizeViewHolder prizeViewHolder) {
		prizeViewHolder.nameText.setTextColor(getResources().getColor(
				R.color.lottery_level_color));
		prizeViewHolder.betText.setTextColor(getResources().getColor(
				R.color.lottery_level_color));
		prizeViewHolder.prizeText.setTextColor(getResources().getColor(
				R.color.lottery_level_color));
	}

	/**
	 * Re-splits the numbers string and adds a red ball for each of the first count parts, in
	 * order.
	 */
	private void addNumberViews(int count, LinearLayout viewGroup) {
		String[] numbers = lottery.getResult().getNumbers().split(",");
		for (int i = 0; i < count; i++) {
			TextView number = new TextView(this);
			styleNumberView(number, 0);
			number.setText(numbers[i].trim());
			viewGroup.addView(number);
		}
	}

	/**
	 * numberType 0 gives the red style and 1 the blue style, each as a 32 dp square with centred
	 * text; any other value leaves the view unstyled, though the shared margins are still set.
	 */
	private void styleNumberView(TextView textView, int numberType) {// 0红色 1蓝色
		numberParams.setMargins(0, 0, DensityUtil.dip2px(this, 5),
				2);
		switch (numberType) {
		case 0:
			textView.setTextAppearance(this,
					R.style.lottery_number_text);
			textView.setBackgroundResource(R.drawable.red_rang);
			textView.setWidth(DensityUtil.dip2px(this, 32));
			textView.setHeight(DensityUtil.dip2px(this, 32));
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(numberParams);
			break;
		case 1:
			textView.setTextAppearance(this,
					R.style.lottery_number_text2);
			textView.setBackgroundResource(R.drawable.blue_rang);
			textView.setWidth(DensityUtil.dip2px(this, 32));
			textView.setHeight(DensityUtil.dip2px(this, 32));
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(numberParams);
			break;
		default:
			break;
		}
	}

	/**
	 * Rows are bound straight from details in getView, so no item object or id is offered.
	 */
	class PrizeAdapter extends BaseAdapter {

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
			// The +1 adds the header row at position 0; an empty detail list still shows the
			// header.
			return lottery.getResult().getDetail().size() + 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A holder is made only for a newly inflated row; recycled rows get theirs back from
			// the tag.
			if (convertView == null) {
				PrizeViewHolder prizeViewHolder = new PrizeViewHolder();
				convertView = View.inflate(LotteryInfoActivity.this,
						R.layout.prize_level, null);
				prizeViewHolder.nameText = (TextView) convertView
						.findViewById(R.id.tv_level);
				prizeViewHolder.betText = (TextView) convertView
						.findViewById(R.id.tv_sum);
				prizeViewHolder.prizeText = (TextView) convertView
						.findViewById(R.id.tv_money);
				prizeViewHolder.sumLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_sum);
				convertView.setTag(prizeViewHolder);
			}
			PrizeViewHolder holder = (PrizeViewHolder) convertView.getTag();
			if (position == 0) {
				setHeaderText(holder);
			} else {
				setContentRowColor(holder);
				// Types 1, 2 and 8 use name, bet and prize; types 4 to 6 use prize level, count
				// and stake; types 3 and 7 hide the bet column and fill only name and prize.
				switch (lottery.getType()) {
				case 1:
					holder.nameText.setText(details.get(position - 1).getName());
					holder.betText.setText(details.get(position - 1).getBet());
					holder.prizeText.setText(details.get(position - 1)
							.getPrize());
					break;
				case 2:
					holder.nameText.setText(details.get(position - 1).getName());
					holder.betText.setText(details.get(position - 1).getBet());
					holder.prizeText.setText(details.get(position - 1)
							.getPrize());
					break;
				case 3:
					holder.sumLayout.setVisibility(View.GONE);
					holder.nameText.setText(details.get(position - 1).getName());
					holder.prizeText.setText(details.get(position - 1)
							.getPrize());
					break;
				case 4:
					holder.nameText.setText(details.get(position - 1)
							.getPrizelevel());
					holder.betText.setText(details.get(position - 1).getNum());
					holder.prizeText.setText(details.get(position - 1)
							.getStake());
					break;
				case 5:
					holder.nameText.setText(details.get(position - 1)
							.getPrizelevel());
					holder.betText.setText(details.get(position - 1).getNum());
					holder.prizeText.setText(details.get(position - 1)
							.getStake());
					break;
				case 6:
					holder.nameText.setText(details.get(position - 1)
							.getPrizelevel());
					holder.betText.setText(details.get(position - 1).getNum());
					holder.prizeText.setText(details.get(position - 1)
							.getStake());
					break;
				case 7:
					holder.nameText.setText(details.get(position - 1).getName());
					holder.sumLayout.setVisibility(View.GONE);
					System.out.println(details.get(position - 1));
					holder.prizeText.setText(details.get(position - 1)
							.getPrize());
					break;
				case 8:
					holder.nameText.setText(details.get(position - 1).getName());
					holder.betText.setText(details.get(position - 1).getBet());
					holder.prizeText.setText(details.get(position - 1)
							.getPrize());
					break;
				default:
					break;
				}
			}

			return convertView;
		}

	}

	/**
	 * Holds the four views of one prize_level row and is stored as that row's tag.
	 */
	static class PrizeViewHolder {
		private TextView nameText;
		private TextView betText;
		private TextView prizeText;
		private LinearLayout sumLayout;
	}

}
