/*
 * Shows a list of draws of one lottery in a single row layout, with the first row set apart:
 * position 0 gets balls with red or blue backgrounds, or dice images for type 7, while later rows
 * show the same numbers without backgrounds. getView recycles one holder for all types and resets
 * every view that some type shows or hides. It then switches on the item type to fill in the
 * weekday or time label and the ball row. addStyledNumbers and addPlainNumbers build balls from
 * the comma-separated result string through styleBall and stylePlainBall, and all of them write to
 * the single shared itemParams.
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
import com.torlelia.gclottery.util.DateUtil;
import com.torlelia.gclottery.util.DensityUtil;

import java.util.List;

public class LotteryShowAdapter extends BaseAdapter {

	private Context context;
	private List<Lottery> lotteries;
	/**
	 * Dice faces indexed by the drawn value minus one, so only values 1 to 6 are valid; anything
	 * else throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] kuaiImages = new int[] { R.drawable.kuai1,
			R.drawable.kuai2, R.drawable.kuai3, R.drawable.kuai4,
			R.drawable.kuai5, R.drawable.kuai6 };
	/**
	 * Shared by every ball through styleBall and stylePlainBall, so the 5 dp right margin they set
	 * applies to all balls at once.
	 */
	LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);

	/**
	 * Keeps the caller's list by reference and reads its elements as Lottery.
	 */
	public LotteryShowAdapter(List lotteries, Context context) {
		this.lotteries = lotteries;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lotteries.size();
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
		// Split up front because types 1, 2 and 7 read fields from it directly. Every item
		// therefore needs a non-null result, even when its type has no case below.
		String numbers[] = lotteries.get(position).getResult().getNumbers()
				.split(",");

		LotteryShowHolder holder;
		// There is only one layout and one holder, and getViewTypeCount keeps BaseAdapter's
		// default of one. So a recycled row may have been bound for any type.
		if (convertView == null) {
			holder = new LotteryShowHolder();
			convertView = View.inflate(context, R.layout.lotterys10_show, null);
			holder.stage = (TextView) convertView
					.findViewById(R.id.tv_lottery_stage);
			holder.drawTime = (TextView) convertView
					.findViewById(R.id.tv_kaijiang_time);
			holder.resultLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_result10);
			holder.weekTime = (TextView) convertView
					.findViewById(R.id.tv_week_time);
			holder.kuai3Layout = (LinearLayout) convertView
					.findViewById(R.id.ll_kuai3);
			holder.ball1 = (ImageView) convertView.findViewById(R.id.iv1);
			holder.ball2 = (ImageView) convertView.findViewById(R.id.iv2);
			holder.ball3 = (ImageView) convertView.findViewById(R.id.iv3);
			holder.sumText = (TextView) convertView.findViewById(R.id.tv_hezhi);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.tv_value);
			holder.hostText = (TextView) convertView
					.findViewById(R.id.tv_testHost);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.tv_testNumber);
			convertView.setTag(holder);
		}
		holder = (LotteryShowHolder) convertView.getTag();
		holder.stage.setText(lotteries.get(position).getIssue());
		// Keeps the part of timeDraw before the first space; types 3 and 7 read the part after it
		// for their label.
		holder.drawTime.setText(lotteries.get(position).getTimeDraw()
				.split(" ")[0]);
		// addView appends, so balls left in the recycled row must go first, and the views that
		// some types show or hide go back to the layout's state. A type not handled below ends up
		// with an empty ball row.
		holder.resultLayout.removeAllViews();
		holder.weekTime.setVisibility(View.VISIBLE);
		holder.resultLayout.setVisibility(View.VISIBLE);
		holder.kuai3Layout.setVisibility(View.GONE);
		holder.sumText.setVisibility(View.GONE);
		holder.valueText.setVisibility(View.GONE);
		holder.hostText.setVisibility(View.GONE);
		holder.numberText.setVisibility(View.GONE);
		switch (lotteries.get(position).getType()) {
		case 6:
			// The label is the weekday name in parentheses. It comes from parsing timeDraw with
			// the pattern yyyy-MM-dd and passing the result to DateUtil.getWeekdayName.
			holder.weekTime.setText("("
					+ DateUtil.getWeekdayName(DateUtil
							.parseDate(lotteries.get(position).getTimeDraw(),
									"yyyy-MM-dd")) + ")");
			// Only the row at position 0 gets background drawables on its balls; later rows use
			// the plain style.
			if (position == 0) {
				addStyledNumbers(7, holder, position);
			} else {
				addPlainNumbers(7, holder, position);
			}
			break;
		case 3:
			// For type 3 the label is the clock time: the second space-separated part of timeDraw,
			// cut to five characters, so "hh:mm:ss" becomes "hh:mm". A timeDraw without a space,
			// or with fewer than five characters after it, throws.
			holder.weekTime.setText(lotteries.get(position).getTimeDraw()
					.split(" ")[1].substring(0, 5));
			if (position == 0) {
				addStyledNumbers(5, holder, position);
			} else {
				addPlainNumbers(5, holder, position);
			}
			break;
		case 1:
			holder.weekTime.setText("("
					+ DateUtil.getWeekdayName(DateUtil
							.parseDate(lotteries.get(position).getTimeDraw(),
									"yyyy-MM-dd")) + ")");
			// Five red balls, then the sixth field's '+' pair as one red ball and one blue ball;
			// for "01,02,03,04,05,06+07" that adds 06 in red and 07 in blue. Later rows get the
			// same numbers and text styles without backgrounds.
			if (position == 0) {
				addStyledNumbers(5, holder, position);
				TextView tv = new TextView(context);
				tv.setText(numbers[5].split("\\+")[0].trim());
				styleBall(tv, 0);
				holder.resultLayout.addView(tv);

				TextView tv2 = new TextView(context);
				tv2.setText(numbers[5].split("\\+")[1].trim());
				styleBall(tv2, 1);
				holder.resultLayout.addView(tv2);
			} else {
				addPlainNumbers(5, holder, position);
				TextView tv = new TextView(context);
				tv.setText(numbers[5].split("\\+")[0].trim());
				stylePlainBall(tv, 0);
				holder.resultLayout.addView(tv);

				TextView tv2 = new TextView(context);
				tv2.setText(numbers[5].split("\\+")[1].trim());
				stylePlainBall(tv2, 1);
				holder.resultLayout.addView(tv2);
			}

			break;
		case 2:
			holder.weekTime.setText("("
					+ DateUtil.getWeekdayName(DateUtil
							.parseDate(lotteries.get(position).getTimeDraw(),
									"yyyy-MM-dd")) + ")");
			// Four red balls, then the fifth field's '+' pair as red and blue, and the sixth field
			// as a second blue ball.
			if (position == 0) {
				addStyledNumbers(4, holder, position);

				TextView tv2 = new TextView(context);
				tv2.setText(numbers[4].split("\\+")[0].trim());
				styleBall(tv2, 0);
				holder.resultLayout.addView(tv2);

				TextView tv3 = new TextView(context);
				tv3.setText(numbers[4].split("\\+")[1].trim());
				styleBall(tv3, 1);
				holder.resultLayout.addView(tv3);

				TextView tv3_1 = new TextView(context);
				tv3_1.setText(numbers[5].trim());
				styleBall(tv3_1, 1);
				holder.resultLayout.addView(tv3_1);
			} else {
				addPlainNumbers(4, holder, position);

				TextView tv2 = new TextView(context);
				tv2.setText(numbers[4].split("\\+")[0].trim());
				stylePlainBall(tv2, 0);
				holder.resultLayout.addView(tv2);

				TextView tv3 = new TextView(context);
				tv3.setText(numbers[4].split("\\+")[1].trim());
				stylePlainBall(tv3, 1);
				holder.resultLayout.addView(tv3);

				TextView tv3_1 = new TextView(context);
				tv3_1.setText(numbers[5].trim());
				stylePlainBall(tv3_1, 1);
				holder.resultLayout.addView(tv3_1);
			}

			break;
		case 5:
			// Types 5, 4 and 8 hide the label instead of setting it.
			holder.weekTime.setVisibility(View.GONE);
			if (position == 0) {
				addStyledNumbers(3, holder, position);
			} else {
				addPlainNumbers(3, holder, position);
			}
			break;
		case 4:
			holder.weekTime.setVisibility(View.GONE);
			if (position == 0) {
				addStyledNumbers(5, holder, position);
			} else {
				addPlainNumbers(5, holder, position);
			}
			break;
		case 7:// 快3
			// As with type 3, the label is hh:mm. The sum and value texts show on every kuai3 row,
			// but dice images appear only in the first row; later rows list the three numbers as
			// plain balls.
			holder.weekTime.setText(lotteries.get(position).getTimeDraw()
					.split(" ")[1].substring(0, 5));
			holder.sumText.setVisibility(View.VISIBLE);
			holder.valueText.setVisibility(View.VISIBLE);

			if (position == 0) {
				holder.kuai3Layout.setVisibility(View.VISIBLE);
				// The ball row is hidden in favour of the dice; it was already emptied before the
				// switch.
				holder.resultLayout.setVisibility(View.GONE);

				holder.ball1.setImageResource(kuaiImages[Integer
						.parseInt(numbers[0].trim()) - 1]);
				holder.ball2.setImageResource(kuaiImages[Integer
						.parseInt(numbers[1].trim()) - 1]);
				holder.ball3.setImageResource(kuaiImages[Integer
						.parseInt(numbers[2].trim()) - 1]);
			} else {
				holder.kuai3Layout.setVisibility(View.GONE);
				holder.resultLayout.setVisibility(View.VISIBLE);

				addPlainNumbers(3, holder, position);
			}

			// Sum of the first three fields, computed for every row of this type: "2,2,6" gives
			// 10.
			int sum = Integer.parseInt(numbers[0].trim())
					+ Integer.parseInt(numbers[1].trim())
					+ Integer.parseInt(numbers[2].trim());
			holder.valueText.setText(String.valueOf(sum));
			break;
		case 8:
			holder.weekTime.setVisibility(View.GONE);
			// Type 8 also needs getExt().getSjh() with at least three comma-separated fields.
			// These are trimmed and joined with single spaces, so "1, 2, 3" shows "1 2 3". Both
			// branches show the host and number texts; only the ball style differs.
			String testNumbers[] = lotteries.get(position).getExt().getSjh()
					.split(",");
			if (position == 0) {
				addStyledNumbers(3, holder, position);
				holder.hostText.setVisibility(View.VISIBLE);
				holder.numberText.setVisibility(View.VISIBLE);
				String sjh = testNumbers[0].trim() + " "
						+ testNumbers[1].trim() + " " + testNumbers[2].trim();
				holder.numberText.setText(sjh);
			} else {
				addPlainNumbers(3, holder, position);
				holder.hostText.setVisibility(View.VISIBLE);
				holder.numberText.setVisibility(View.VISIBLE);
				String sjh = testNumbers[0].trim() + " "
						+ testNumbers[1].trim() + " " + testNumbers[2].trim();
				holder.numberText.setText(sjh);
			}
			break;
		}
		return convertView;
	}

	static class LotteryShowHolder {
		private TextView stage;
		private TextView drawTime;
		private LinearLayout resultLayout;
		private TextView weekTime;
		private LinearLayout kuai3Layout;
		private ImageView ball1;
		private ImageView ball2;
		private ImageView ball3;
		private TextView sumText;
		private TextView valueText;
		private TextView hostText;
		private TextView numberText;

	}

	/**
	 * Adds red-background balls for the first amount fields of the result, which must have at
	 * least that many fields.
	 */
	private void addStyledNumbers(int amount, LotteryShowHolder holder,
			int position) {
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
	 * Works like addStyledNumbers but goes through stylePlainBall, so each ball keeps its text
	 * style and size but gets no background drawable.
	 */
	private void addPlainNumbers(int amount, LotteryShowHolder holder,
			int position) {
		String numbers[] = lotteries.get(position).getResult().getNumbers()
				.split(",");
		for (int i = 0; i < amount; i++) {
			TextView tv = new TextView(context);
			stylePlainBall(tv, 0);
			tv.setText(numbers[i].trim());
			holder.resultLayout.addView(tv);
		}
	}

	/**
	 * Colour 0 gives the red text style and background, and colour 1 the blue ones; any other
	 * value only sets the shared margin. The 32 dp size and 5 dp margin go through
	 * DensityUtil.dip2px.
	 */
	private void styleBall(TextView tv, int color) {
		itemParams.setMargins(0, 0, DensityUtil.dip2px(context, 5.0f), 0);
		switch (color) {
		case 0: // 红色
			tv.setTextAppearance(context, R.style.lottery_number_text);
			tv.setBackgroundResource(R.drawable.red_rang);
			tv.setWidth(DensityUtil.dip2px(context, 32.0f));
			tv.setHeight(DensityUtil.dip2px(context, 32.0f));
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(itemParams);
			break;
		case 1:// 蓝色
			tv.setTextAppearance(context, R.style.lottery_number_text2);
			tv.setBackgroundResource(R.drawable.blue_rang);
			tv.setWidth(DensityUtil.dip2px(context, 32.0f));
			tv.setHeight(DensityUtil.dip2px(context, 32.0f));
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(itemParams);
			break;
		default:
			break;
		}
	}

	/**
	 * Same sizing, gravity and margin as styleBall but with no setBackgroundResource. Colour still
	 * picks the text style: 0 for lottery_number_text, 1 for lottery_number_text2.
	 */
	private void stylePlainBall(TextView tv, int color) {
		itemParams.setMargins(0, 0, DensityUtil.dip2px(context, 5.0f), 0);
		switch (color) {
		case 0:
			tv.setTextAppearance(context, R.style.lottery_number_text);
			tv.setWidth(DensityUtil.dip2px(context, 32.0f));
			tv.setHeight(DensityUtil.dip2px(context, 32.0f));
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(itemParams);
			break;
		case 1:
			tv.setTextAppearance(context, R.style.lottery_number_text2);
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
