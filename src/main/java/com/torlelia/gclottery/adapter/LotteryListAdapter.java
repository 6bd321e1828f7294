/*
 * Binds a list of Lottery items to list rows and picks one of three row layouts from each item's
 * type: a football layout for type 9, a basketball layout for type 10, and a shared lottery layout
 * for every other value. getView works in two passes: it first inflates a row with its holder or
 * takes both back from a recycled row, then a second switch on the same type fills in the data.
 * For the lottery layout, bindCommon resets the header and the visibility of views, and addNumbers
 * with styleBall rebuilds the ball row from the comma-separated result string. Balls are new
 * TextViews added on every bind, so each branch that uses the ball row clears it first. Every ball
 * shares the single itemParams instance.
 */
package com.torlelia.gclottery.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.Lottery;
import com.torlelia.gclottery.util.DensityUtil;

import java.util.List;

public class LotteryListAdapter extends BaseAdapter {

	private Context context;
	private List<Lottery> lotteries;
	/**
	 * Dice faces indexed by the drawn value minus one, so only values 1 to 6 map to an image; a 0
	 * or a 7 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] kuaiImages = new int[] { R.drawable.kuai1,
			R.drawable.kuai2, R.drawable.kuai3, R.drawable.kuai4,
			R.drawable.kuai5, R.drawable.kuai6 };

	/**
	 * One LayoutParams object that styleBall hands to every ball, so a margin set on it for one
	 * ball applies to all balls in every row. With weight 1.0 on each ball, spare width in the row
	 * is split evenly among them.
	 */
	LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);

	/**
	 * Keeps the caller's list by reference, so later changes to it show after
	 * notifyDataSetChanged. The raw List is read as holding Lottery items, and any other element
	 * fails with ClassCastException when read.
	 */
	public LotteryListAdapter(List lotteries, Context context) {
		this.lotteries = lotteries;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lotteries.size();
	}

	@Override
	public Object getItem(int position) {
		return lotteries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SsqHolder ssqHolder = null;
		SportsHolder sportsHolder = null;
		// The type picks both the layout and the holder class. Because getItemViewType returns the
		// same value, ListView only hands back a convertView that was inflated for this type,
		// which keeps the getTag casts below matching.
		int viewType = getItemViewType(position);
		if (convertView == null) {
			switch (viewType) {
			case 9:// 足球
				sportsHolder = new SportsHolder();
				convertView = View.inflate(context,
						R.layout.lottery_football_item, null);
				sportsHolder.hostName = (TextView) convertView
						.findViewById(R.id.tv_hostName);
				sportsHolder.guestName = (TextView) convertView
						.findViewById(R.id.tv_guestName);
				sportsHolder.footballStage = (TextView) convertView
						.findViewById(R.id.tv_football_stage);
				sportsHolder.scoreText = (TextView) convertView
						.findViewById(R.id.tv_score);
				convertView.setTag(sportsHolder);
				break;
			case 10:// 篮球
				sportsHolder = new SportsHolder();
				convertView = View.inflate(context,
						R.layout.lottery_basketball_item, null);
				sportsHolder.hostName = (TextView) convertView
						.findViewById(R.id.tv_hostName);
				sportsHolder.guestName = (TextView) convertView
						.findViewById(R.id.tv_guestName);
				sportsHolder.basketballStage = (TextView) convertView
						.findViewById(R.id.tv_basketball_stage);
				sportsHolder.scoreText = (TextView) convertView
						.findViewById(R.id.tv_score);
				convertView.setTag(sportsHolder);
				break;
			// Every value other than 9 and 10 lands here, including values that have no binding
			// case in the second switch; those rows keep the inflated layout as it is, or whatever
			// a recycled row last showed.
			default:// 彩票
				ssqHolder = new SsqHolder();
				convertView = View.inflate(context, R.layout.lottery_ssq_item,
						null);
				ssqHolder.resultLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_result);
				ssqHolder.kuai3Layout = (LinearLayout) convertView
						.findViewById(R.id.ll_kuai3);
				ssqHolder.lotteryName = (TextView) convertView
						.findViewById(R.id.tv_lottery_name);
				ssqHolder.stage = (TextView) convertView
						.findViewById(R.id.tv_lottery_stage);
				ssqHolder.ball1 = (ImageView) convertView.findViewById(R.id.iv1);
				ssqHolder.ball2 = (ImageView) convertView.findViewById(R.id.iv2);
				ssqHolder.ball3 = (ImageView) convertView.findViewById(R.id.iv3);
				ssqHolder.sumText = (TextView) convertView
						.findViewById(R.id.tv_hezhi);
				ssqHolder.valueText = (TextView) convertView
						.findViewById(R.id.tv_value);

				convertView.setTag(ssqHolder);
				break;
			}
		} else {
			switch (viewType) {
			case 9:
				sportsHolder = (SportsHolder) convertView.getTag();
				break;
			case 10:
				sportsHolder = (SportsHolder) convertView.getTag();
				break;

			default:
				ssqHolder = (SsqHolder) convertView.getTag();
				break;
			}
		}

		// Each lottery case calls bindCommon first, which undoes the visibility changes a kuai3
		// bind left on a recycled row. It then clears resultLayout, because addView appends to the
		// balls left by the previous bind.
		switch (viewType) {
		case 1:
			bindCommon(ssqHolder, position);
			// Type 1 expects six comma-separated fields, with the sixth holding two numbers joined
			// by '+'. For "01,02,03,04,05,06+07" the first five become red balls, then "06" is
			// added in red and "07" in blue.
			String numbers1[] = lotteries.get(position).getResult()
					.getNumbers().split(",");
			ssqHolder.resultLayout.removeAllViews();
			addNumbers(5, ssqHolder, position);
			TextView tv = new TextView(context);
			tv.setText(numbers1[5].split("\\+")[0].trim());
			styleBall(tv, 0);
			ssqHolder.resultLayout.addView(tv);

			TextView tv2 = new TextView(context);
			tv2.setText(numbers1[5].split("\\+")[1].trim());
			styleBall(tv2, 1);
			ssqHolder.resultLayout.addView(tv2);
			break;
		case 2:
			bindCommon(ssqHolder, position);
			// Type 2 puts the '+' pair in the fifth field and one more number in the sixth. For
			// "01,02,03,04,05+06,07" this gives four red balls, then 05 red, 06 blue and 07 blue.
			String numbers2[] = lotteries.get(position).getResult()
					.getNumbers().split(",");
			ssqHolder.resultLayout.removeAllViews();

			addNumbers(4, ssqHolder, position);

			TextView tv2_1 = new TextView(context);
			tv2_1.setText(numbers2[4].split("\\+")[0].trim());
			styleBall(tv2_1, 0);
			ssqHolder.resultLayout.addView(tv2_1);

			TextView tv2_2 = new TextView(context);
			tv2_2.setText(numbers2[4].split("\\+")[1].trim());
			styleBall(tv2_2, 1);
			ssqHolder.resultLayout.addView(tv2_2);

			TextView tv2_3 = new TextView(context);
			tv2_3.setText(numbers2[5].trim());
			styleBall(tv2_3, 1);
			ssqHolder.resultLayout.addView(tv2_3);
			break;
		case 3:
			bindCommon(ssqHolder, position);

			ssqHolder.resultLayout.removeAllViews();

			addNumbers(5, ssqHolder, position);
			break;
		case 4:
			bindCommon(ssqHolder, position);

			ssqHolder.resultLayout.removeAllViews();

			addNumbers(5, ssqHolder, position);

			break;
		case 5:
			bindCommon(ssqHolder, position);
			ssqHolder.resultLayout.removeAllViews();
			addNumbers(3, ssqHolder, position);
			break;
		case 6:
			bindCommon(ssqHolder, position);

			ssqHolder.resultLayout.removeAllViews();

			addNumbers(7, ssqHolder, position);
			break;
		case 7:// 快三
			bindCommon(ssqHolder, position);
			// Kuai3 rows show three dice images in place of the ball row, which is hidden but not
			// cleared here. For "3,5,6" the images are kuaiImages[2], [4] and [5], and the value
			// text shows the sum 14.
			String numbers7[] = lotteries.get(position).getResult()
					.getNumbers().split(",");

			ssqHolder.kuai3Layout.setVisibility(View.VISIBLE);
			ssqHolder.resultLayout.setVisibility(View.GONE);

			ssqHolder.sumText.setVisibility(View.VISIBLE);
			ssqHolder.valueText.setVisibility(View.VISIBLE);

			ssqHolder.ball1.setImageResource(kuaiImages[Integer
					.parseInt(numbers7[0].trim()) - 1]);
			ssqHolder.ball2.setImageResource(kuaiImages[Integer
					.parseInt(numbers7[1].trim()) - 1]);
			ssqHolder.ball3.setImageResource(kuaiImages[Integer
					.parseInt(numbers7[2].trim()) - 1]);
			int sum = Integer.parseInt(numbers7[0].trim())
					+ Integer.parseInt(numbers7[1].trim())
					+ Integer.parseInt(numbers7[2].trim());
			ssqHolder.valueText.setText(String.valueOf(sum));

			break;
		case 8:
			bindCommon(ssqHolder, position);
			ssqHolder.resultLayout.removeAllViews();
			addNumbers(3, ssqHolder, position);
			break;
		case 9:// 足球彩票
			// Only the part of the start time before the first space is shown as the stage text.
			sportsHolder.hostName.setText(lotteries.get(position).getHostName());
			sportsHolder.guestName.setText(lotteries.get(position)
					.getGuestName());
			sportsHolder.footballStage.setText(lotteries.get(position)
					.getStartTime().split(" ")[0]);
			// Football uses the final scores, while basketball below uses the plain host and guest
			// scores. Both print the guest score before the host score, so guest 2 and host 1 give
			// "2:1".
			int finalHostScore = lotteries.get(position).getFinalHostScore();
			int finalGuestScore = lotteries.get(position).getFinalGuestScore();
			sportsHolder.scoreText.setText(String.valueOf(finalGuestScore)
					+ ":" + String.valueOf(finalHostScore));
			break;
		case 10:// 篮球彩票
			sportsHolder.hostName.setText(lotteries.get(position).getHostName());
			sportsHolder.guestName.setText(lotteries.get(position)
					.getGuestName());
			sportsHolder.basketballStage.setText(lotteries.get(position)
					.getStartTime().split(" ")[0]);
			int hostScore = lotteries.get(position).getHostScore();
			int guestScore = lotteries.get(position).getGuestScore();
			sportsHolder.scoreText.setText(String.valueOf(guestScore) + ":"
					+ String.valueOf(hostScore));
			break;
		}
		return convertView;
	}

	static class SsqHolder {
		private TextView lotteryName;
		private TextView stage;
		private ImageView ball1;
		private ImageView ball2;
		private ImageView ball3;
		private LinearLayout resultLayout;
		private LinearLayout kuai3Layout;
		private TextView sumText;
		private TextView valueText;

	}

	static class SportsHolder {
		private TextView hostName;
		private TextView guestName;
		private TextView footballStage;
		private TextView basketballStage;
		private TextView scoreText;
	}

	/**
	 * Returns the item's raw type, which must lie between 0 and 10 to fit within getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {
		return lotteries.get(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires view types below this count, so eleven slots cover types 0 through 10;
		// an item type of 11 or more falls outside that range.
		return 11;
	}

	/**
	 * Sets the name and issue and restores the default lottery visibility: dice and sum views
	 * hidden, ball row shown.
	 */
	private void bindCommon(SsqHolder holder, int position) {
		holder.lotteryName.setText(lotteries.get(position).getName());
		holder.stage.setText(lotteries.get(position).getIssue());
		holder.kuai3Layout.setVisibility(View.GONE);
		holder.resultLayout.setVisibility(View.VISIBLE);
		holder.sumText.setVisibility(View.GONE);
		holder.valueText.setVisibility(View.GONE);
	}

	/**
	 * Adds the first amount fields of the result as red balls, splitting the result string again
	 * on each call. The result must have at least amount fields, or numbers[i] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void addNumbers(int amount, SsqHolder holder, int position) {

		String numbers[] = lotteries.get(position).getResult().getNumbers()
				.split(",");

		for (int i = 0; i < amount; i++) {
			TextView tv = new TextView(context);
			styleBall(tv, 0);
			tv.setText(numbers[i].trim());
			holder.resultLayout.addView(tv);
		}
	}

	/**
	 * Colour 0 gives the red text style and background, and colour 1 gives the blue ones. Any
	 * other value only sets the shared margin and leaves the TextView unchanged. Each ball is a 32
	 * by 32 dp centred square with a 5 dp right margin, and these sizes are converted through
	 * DensityUtil.dip2px.
	 */
	private void styleBall(TextView tv, int color) {
		itemParams.setMargins(0, 0, DensityUtil.dip2px(context, 5.0f), 0);
		switch (color) {
		case 0: // 红色
			tv.setTextAppearance(context, R.style.lottery_number_text);
			tv.setBackgroundResource(R.drawable.red_rang);
			tv.setGravity(Gravity.CENTER);
			tv.setWidth(DensityUtil.dip2px(context, 32.0f));
			tv.setHeight(DensityUtil.dip2px(context, 32.0f));
			tv.setLayoutParams(itemParams);
			break;
		case 1:// 蓝色
			tv.setTextAppearance(context, R.style.lottery_number_text2);
			tv.setBackgroundResource(R.drawable.blue_rang);
			tv.setGravity(Gravity.CENTER);
			tv.setWidth(DensityUtil.dip2px(context, 32.0f));
			tv.setHeight(DensityUtil.dip2px(context, 32.0f));
			tv.setLayoutParams(itemParams);
			break;
		default:
			break;
		}
	}

}
