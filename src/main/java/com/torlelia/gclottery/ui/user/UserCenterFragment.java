/*
 * User center screen. A header with name, balance and two coin buttons sits above a menu list
 * drawn by MenuAdapter. The menu rows come from parallel arrays of titles, icons and target
 * activities. initData starts loading user info through UserInfoRequestCallback and wires the
 * header buttons, menu clicks and retry image to their listeners. loadUserInfo shows the progress
 * panel only on its first call, and later calls reload without it.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.User;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.activity.AddrManagerActivity;
import com.torlelia.gclottery.ui.activity.BankManagerActivity;
import com.torlelia.gclottery.ui.activity.HistoryOrderActivity;
import com.torlelia.gclottery.ui.activity.ModifyPayPwdActivity;
import com.torlelia.gclottery.ui.activity.UserInformationActivity;
import com.torlelia.gclottery.ui.activity.UserSetActivity;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.view.ImgListView;
import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("deprecation")
public class UserCenterFragment extends BaseFragment {
	
	private ImgListView menuListView;    //菜单列
	/**
	 * These fields are package-visible so the listener and callback classes in this package can
	 * reach them.
	 */
	ProgressBar progressBar;
	RelativeLayout progressLayout;   //进度条面板
	ImageView errorView;
	TextView usernameView;   //用户名显示框
	TextView balanceView; //账户余额显示框
	private Button coinExchangeButton; //金币兑换按钮
	private Button buyCoinButton;  //购买金币按钮
	User user;    //用户类
	private View headerView;  //头部布局
	/*菜单项显示数据*/
	private String[] menuTitles = new String[] { "身份信息", "账单明细", "银行卡管理 (暂缓开通)",
			"交易密码管理", "个人设置", "地址管理" };
	/**
	 * menuIcons, menuTitles and menuTargets must keep the same length and order. getView indexes
	 * menuIcons by a position whose count comes from menuTitles, so a shorter icon array would
	 * throw.
	 */
	private int[] menuIcons = new int[] { R.drawable.img_user, R.drawable.user_order, R.drawable.user_bank,
			R.drawable.user_pay_pwd, R.drawable.user_set, R.drawable.usercenter_address};
	
	/*菜单项对应的目标界面*/
	Class[] menuTargets = new Class[] { UserInformationActivity.class, HistoryOrderActivity.class,
			BankManagerActivity.class, ModifyPayPwdActivity.class, UserSetActivity.class, AddrManagerActivity.class};
	/**
	 * Cleared by the first loadUserInfo call, so the progress panel is shown only once.
	 */
	boolean firstLoad = true;  //判断首次加载
	boolean requestFailed;  //加载失败（显示重试图）时置true

	@Override
	protected View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_user_center, null);
		// The header is inflated on its own and later attached with setAddFloatView, so its views
		// are looked up on headerView, not rootView.
		headerView = inflater.inflate(R.layout.item_usercenter_header, null);
		/*加载进度条*/
		progressBar = (ProgressBar) rootView.findViewById(R.id.pb_usercenter_progressBar);
		/*裹有进度条的面板*/
		progressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_usercenter_progress);
		/*网络断开显示的错误图像*/
		errorView = (ImageView) rootView.findViewById(R.id.iv_connection_error);
		
		/*头部布局的显示布局*/
		usernameView = (TextView) headerView.findViewById(R.id.tv_username);
		balanceView = (TextView) headerView.findViewById(R.id.tv_usermoney);
		coinExchangeButton = (Button) headerView.findViewById(R.id.btn_niubi_change);
		buyCoinButton = (Button) headerView.findViewById(R.id.bt_buy_niub);
		
		return rootView;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		/*加载用户信息*/
		loadUserInfo();
		/*购买金币按钮点击事件注册*/
		buyCoinButton.setOnClickListener(new BuyNiubClickListener(this));
		/*金币兑换按钮点击事件*/
		coinExchangeButton.setOnClickListener(new NiubiChangeClickListener(this));
		/*菜单内容*/
		menuListView = (ImgListView) rootView.findViewById(R.id.lv_names);
		/*添加头部布局*/
		menuListView.setAddFloatView(headerView);
		/*列表背景设置*/
		menuListView.setImageId(R.drawable.usercenter_bj);
		/*列表适配器*/
		menuListView.setAdapter(new MenuAdapter());
		/*菜单列表项点击事件监听*/
		menuListView.setOnItemClickListener(new UserMenuItemClickListener(this));
		/*网络中断重新链接*/
		errorView.setOnClickListener(new RetryClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}
	
	/*加载用户信息*/
	public void loadUserInfo() {
		// For example, the first call shows the panel and clears firstLoad, while any later call
		// goes straight to the request.
		if (firstLoad) {
			progressLayout.setVisibility(View.VISIBLE);
			firstLoad = false;
		}
		ApiClient.get(getActivity(), ApiUrls.usersUrl, new UserInfoRequestCallback(this));
	}

	/*列表适配器*/
	class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows menuTitles, which gives six rows.
			return menuTitles.length;
		}

		@Override
		public Object getItem(int position) {
			// Item and id are both the row position, matching the indexes of the menu arrays.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuViewHolder holder;
			/*产生View对象*/
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.usercenter_item, null);
				holder = new MenuViewHolder();
				holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_logo);  //列表项前的图标
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_name);  //列表项的文字内容
				convertView.setTag(holder);
			} else holder = (MenuViewHolder) convertView.getTag();  //取得已经设置好的View对象
			
			/*填充图标、标题*/
			holder.iconView.setImageResource(menuIcons[position]);   //图标
			// Row 2 is the bank-card entry and gets a fixed literal color. Every other row resets
			// to contents_text so that a recycled row-2 view does not keep that color.
			if(position == 2){ //银行卡管理(暂缓开通)
				holder.titleView.setTextColor(0x33333333);
			} else holder.titleView.setTextColor(getActivity().getResources().getColor(R.color.contents_text));
			holder.titleView.setText(menuTitles[position]);          //标题
			return convertView;
		}
	}

	/*菜单列辅助类*/
	class MenuViewHolder {
		ImageView iconView;  //图标
		TextView titleView;   //标题
	}
}
