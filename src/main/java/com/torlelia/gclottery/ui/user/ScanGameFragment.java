/*
 * Game entry screen. createView finds the views and starts the scale animation on the start
 * button. While the guideButton preference is still true, it also lays a full-screen guide image
 * over the window. Start opens the scanner when a token is stored, or otherwise switches
 * HomeActivity to the user tab. Continue resubmits the stored scanCode, and ScanResultCallback
 * opens GameActivity on success. Every onResume reloads the totals through RewardsCallback into
 * coinsView and personNumberView.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.GameInfo;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.activity.HomeActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.PrefsUtil;
import com.torlelia.gclottery.util.ScreenUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/*扫码开奖界面*/

public class ScanGameFragment extends BaseFragment implements View.OnClickListener {

	private ImageView startGameButton;   //开始夺宝按钮

	private ImageView continueGameButton;  //继续夺宝按钮

	private Intent intent;

	TextView coinsView;   //赢取金币总数

	
	TextView personNumberView;   //得到奖的人数显示

	/**
	 * Written by ScanResultCallback on every response and passed to GameActivity as the gameInfo
	 * extra.
	 */
	GameInfo gameInfo;   //服务器返回用户投币游戏返回的信息（投币成功等信息）

	/**
	 * Set only by showGuide. GuideClickListener uses it with guideView to remove the overlay, so
	 * both stay null when no guide was shown.
	 */
	WindowManager windowManager;    //屏幕管理对象

	ImageView guideView; //新手引导图片

	@Override
	protected View createView(LayoutInflater inflater) {
		// The guide check below defaults to true, so the overlay keeps appearing until
		// GuideClickListener stores false.
		rootView = inflater.inflate(R.layout.fragment_indiana_center, null);
		/*开始游戏按钮*/
		startGameButton = (ImageView) rootView.findViewById(R.id.iv_start_game);
		/*继续游戏按钮*/
		continueGameButton = (ImageView) rootView.findViewById(R.id.iv_continue_game);
		/*赢取金币总数*/
		coinsView = (TextView) rootView.findViewById(R.id.tv_niub);
		/*得到奖的人数*/
		personNumberView = (TextView) rootView.findViewById(R.id.tv_prson_number);
		/*开始游戏按钮的渐变动画*/
		playScaleAnimation(context, startGameButton);
		/*新手引导的判断*/
		if (PrefsUtil.getBooleanFromFile(getActivity(), "guideButton", true)) 
			showGuide();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The totals are reloaded on every resume, so they refresh after the user returns from a
		// game.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		/*加载得到奖的次数和赢取金币总数*/
		loadTotalRewards();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// This fragment handles both buttons itself in onClick and tells them apart by view id.
		startGameButton.setOnClickListener(this);
		continueGameButton.setOnClickListener(this);
	}

	/*投币*/
	private void submitLotteryCode(String lotteryCode) {
		// The code is posted as JSON under lotteryCode, and ScanResultCallback sets gameInfo from
		// the reply.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lotteryCode", lotteryCode);
		ApiClient.postJson(params, "http://www.game-server.example:8001/games/duobao/scan", new ScanResultCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// An empty stored token counts as logged out, so the user-center tab is checked instead of
		// opening the scanner.
		case R.id.iv_start_game:  //开始夺宝按钮点击事件注册
			/*用户未登录*/
			if ("".equals(PrefsUtil.getStringFromFile(getActivity(), "token", "")))
				((HomeActivity) context).menuGroup.check(R.id.rb_user_center);  //进入用户登录界面
			else {  //用户已经登录
				intent = new Intent(getActivity(), CaptureActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.iv_continue_game:   //继续夺宝按钮注册点击事件
			// Read with getConfigString, unlike the token. An empty value means no earlier scan,
			// and a toast asks the user to scan.
			String scanCode = PrefsUtil.getConfigString(getActivity(), "scanCode", "");
			/*取得刚游戏的扫码码*/
			if (!"".equals(scanCode))
				submitLotteryCode(scanCode);
			else
				ToastUtil.showShortToast(getActivity(), "亲！请扫码游戏！");
			break;
		}
	}

	/*开始游戏按钮渐变动画*/
	public static void playScaleAnimation(Context context, View view) {
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.myscale));
	}

	/*加载得到奖的次数和赢取金币总数*/
	public void loadTotalRewards() {
		ApiClient.get(getActivity(), "http://www.game-server.example:8001/games/duobao/totalRewards", new RewardsCallback(this));
	}
	
	/*新手引导*/
	private void showGuide() {
		windowManager = getActivity().getWindowManager();
		guideView = new ImageView(getActivity());
		// The image fills its parent, and the window below is sized to the full screen width and
		// height, so it covers the whole display.
		LayoutParams viewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		guideView.setLayoutParams(viewLayoutParams);
		guideView.setScaleType(ScaleType.FIT_XY);
		guideView.setImageResource(R.drawable.guide_button);
		LayoutParams windowManagerParams = new LayoutParams();
		// 设置window type
		windowManagerParams.type = LayoutParams.TYPE_TOAST;
		// 设置背景    使背景透明    
		windowManagerParams.format = PixelFormat.RGBA_8888;
		// 设置悬浮窗口位置和长宽数据    
		windowManagerParams.gravity = Gravity.LEFT | Gravity.TOP;
		windowManagerParams.width = ScreenUtil.getScreenWidth(getActivity());
		windowManagerParams.height = ScreenUtil.getScreenHeight(getActivity());
		// The overlay is added to the window manager outside the fragment's layout and stays until
		// GuideClickListener removes it.
		windowManager.addView(guideView, windowManagerParams);
		guideView.setOnClickListener(new GuideClickListener(this));
	}
}
