/*
 * Lists goods that can be exchanged for the app's currency and runs the exchange flow. onCreate
 * reads the trade-password flag, the auth flag and the balance from the Intent, then finds views,
 * wires listeners and calls loadGoods. loadGoods shows a loading dialog and starts three requests
 * (address, goods list, balance), each answered by its own callback class. showExchangeDialog
 * opens a bottom dialog in one of three forms: phone recharge, trade password, or shipping
 * address. submitExchange posts the order. The location field and the pending view and goods are
 * shared so the address dialog can be refilled after an address picker returns through
 * onActivityResult.
 */
package com.torlelia.gclottery.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.Address;
import com.torlelia.gclottery.bean.GoodsInfo;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.view.LoadingDialog;
import com.torlelia.gclottery.view.alertview.AlertView;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiubiChangeActivity extends FragmentActivity implements OnClickListener{
	private ImageView backButton;
	private TextView titleView;
	ListView goodsList;
	TextView balanceView;
	/**
	 * NiubiGoodsAdapter reads its size and rows from this list, so the list must be assigned
	 * before that adapter is used.
	 */
	List<GoodsInfo> goods;
	private Button exchangeButton;
	Dialog loadingDialog;
	/**
	 * When the Intent lacks these extras, both flags default to true and the balance defaults to
	 * 0.
	 */
	boolean hasTradePwd;
	boolean hasAuth;
	float balance;
	Dialog exchangeDialog;
	/**
	 * onActivityResult passes this view and these goods to fillAddressDialog, then clears both.
	 */
	View pendingView;
	GoodsInfo pendingGoods;

	/**
	 * An item's indexno selects goodsImages[indexno - 1]. For example, indexno 1 gives the first
	 * image and indexno 5 gives the fifth. Any indexno above 5 falls back to the last entry, index
	 * 5.
	 */
	private int[] goodsImages = {R.drawable.baoma, R.drawable.iphone6s, R.drawable.canon, R.drawable.redmi, R.drawable.phone_money,R.drawable.defult_shop};
	private int selectedPosition = 0;
	/**
	 * fillAddressDialog treats null as "no address yet", and submitExchange reads its id when no
	 * phone is given.
	 */
	Address.Location location = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_niubi_change);
		
		Intent intent = getIntent();
		if(intent != null){
			hasTradePwd = intent.getBooleanExtra("setTradePwd",true);
			hasAuth = intent.getBooleanExtra("auth",true);
			balance = intent.getFloatExtra("balance", 0);
		}
		findViews();
		bindListeners();
		loadGoods();
	}
	
	private void bindListeners() {
		titleView.setText("牛币兑换");
		backButton.setOnClickListener(new NiubiChangeBackListener(this));
		exchangeButton.setOnClickListener(new BuyNiubiClickListener(this));
		
	}

	private void findViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView =  (TextView) findViewById(R.id.titlebar_content);
		goodsList = (ListView) findViewById(R.id.lv_goods_list);
		balanceView = (TextView) findViewById(R.id.tv_change_balance);
		exchangeButton = (Button) findViewById(R.id.btn_buy_niub);
	}
	
	private void loadGoods() {
				// 开启loading动画
		loadingDialog = LoadingDialog.createLoadingDialog(this);
		// A cancelable dialog lets the user dismiss the loading indicator with back.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		// The returned location is ignored here; the field is filled by AddressCallback.
		loadAddress();
		
		// Three requests go out in this order: address, goods, balance. Each result is handled by
		// a separate callback that receives this activity.
		ApiClient.get(this, "http://www.shop.example:8001/goods/flist", new GoodsListCallback(this));
		loadUserInfo();
		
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
	
	final void loadUserInfo() {
		ApiClient.get(getApplicationContext(), ApiUrls.balanceUrl, new BalanceCallback(this));
	}

	// 兑换弹出框
	void showExchangeDialog(GoodsInfo goods, int layoutId,
			String phone) {
		// A new Dialog is built on every call and replaces the field, so exchangeDialog always
		// refers to the most recent one.
		exchangeDialog = new Dialog(this);
		View exchangeView = View.inflate(getApplicationContext(), layoutId, null);
		exchangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exchangeDialog.setContentView(exchangeView);
		Window dialogWindow = exchangeDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.mystyle);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度

		// The dialog takes 60% of the display height. For example, on a 1920-pixel-high screen,
		// 1920 * 0.6 = 1152.0 is cast to 1152 pixels.
		lp.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6

		dialogWindow.setAttributes(lp);
		// The layout id picks the form. dialog_exchange asks for a phone number. dialog_password
		// asks for the trade password and carries the given phone on. Any other id is treated as
		// the address form.
		if (layoutId == R.layout.dialog_exchange) {
			TextView currencyView = (TextView) exchangeView
					.findViewById(R.id.tv_dialog_state1);
			TextView titleView = (TextView) exchangeView
					.findViewById(R.id.tv_dialog_state2);
			EditText phoneView = (EditText) exchangeView
					.findViewById(R.id.tv_dialog_phone);
			Button payButton = (Button) exchangeView
					.findViewById(R.id.btn_confirm_pay);

			// The cost is shop price times quantity, truncated by intValue. For example, 12.5 * 3
			// = 37.5 is shown as 37.
			currencyView.setText("您将要用" + (new Float(goods.getShopprice() * goods.amount).intValue())
					+ "牛币");
			titleView.setText("兑换" + goods.getSubject() + " "
					+ goods.amount + "件");
			payButton.setOnClickListener(new RechargePhoneClickListener(this,phoneView, goods));
			// Only the first two forms show the dialog here. The address form leaves showing to
			// fillAddressDialog, which shows it only when a location exists.
			exchangeDialog.show();
		} else if (layoutId == R.layout.dialog_password) {
			TextView currencyView = (TextView) exchangeView
					.findViewById(R.id.tv_dialog_state1);
			TextView titleView = (TextView) exchangeView
					.findViewById(R.id.tv_dialog_state2);
			currencyView.setText("您将要用" + (new Float(goods.getShopprice() * goods.amount).intValue())
					+ "牛币");
			titleView.setText("兑换" + goods.getSubject() + " "
					+ goods.amount + "件");
			GridPasswordView et = (GridPasswordView) exchangeView
					.findViewById(R.id.pay_password_change);
			Button payButton = (Button) exchangeView
					.findViewById(R.id.btn_confirm_pay);
			payButton.setOnClickListener(new PasswordSubmitListener(this,et, goods, phone));
			exchangeDialog.show();
		} else {
			TextView currencyView = (TextView) exchangeView
					.findViewById(R.id.tv_dialog_state1);
			TextView titleView = (TextView) exchangeView
					.findViewById(R.id.tv_dialog_state2);
			currencyView.setText("您将要用" + (new Float(goods.getShopprice() * goods.amount).intValue())
					+ "牛币");
			titleView.setText("兑换" + goods.getSubject() + " "
					+ goods.amount + "件");

			fillAddressDialog(goods, exchangeView, location);
		}
	}

	private Address.Location loadAddress(){
		// The field is returned as it stands when get returns, not a value produced by this
		// request.
		ApiClient.get(getApplicationContext(), ApiUrls.locationsUrl, new AddressCallback(this));
		return location;
	}
	
	// 填入收货地址
	private void fillAddressDialog(GoodsInfo goods, View exchangeView, Address.Location location) {
		// With no address, an alert offers to create one, and the exchange dialog is never shown.
		// The confirm choice goes to AddLocationNavigateListener and cancel goes to
		// AlertCancelListener.
		if (location == null) {
			new AlertView("温馨提示", "您还没有创建地址,点击创建地址", "取消", new String[] { "确定" },
					null, this, AlertView.Style.Alert,
					new AddLocationNavigateListener(this)).setOnCancelListener(new AlertCancelListener(this)).setCancelable(true).show();
		} else {
			RelativeLayout selectAddrButton = (RelativeLayout) exchangeView
					.findViewById(R.id.rl_select_addr);
			Button payButton = (Button) exchangeView
					.findViewById(R.id.btn_confirm_pay);

			TextView nameView = (TextView) exchangeView
					.findViewById(R.id.tv_addritem_name);
			TextView areaView = (TextView) exchangeView
					.findViewById(R.id.tv_addritem_area);
			TextView detailView = (TextView) exchangeView
					.findViewById(R.id.tv_addritem_detail);
			TextView phoneView = (TextView) exchangeView
					.findViewById(R.id.tv_addritem_phone);
			TextView flagView = (TextView) exchangeView
					.findViewById(R.id.tv_addritem_flag);
			payButton.setOnClickListener(new ExchangeConfirmListener(this,goods));
			// The listener receives the dialog view and goods so the same dialog can be refilled
			// once a new address comes back.
			selectAddrButton.setOnClickListener(new SelectLocationClickListener(this, exchangeView, goods));

			nameView.setText(location.name);
			areaView.setText(location.area);
			detailView.setText(location.detail);
			phoneView.setText(location.mobile);
			// Only isDefault equal to 1 shows the default tag. Any other value hides it, including
			// the fallback of 2 that onActivityResult uses when the extra is missing.
			if (location.isDefault == 1) {
				flagView.setVisibility(View.VISIBLE);
			} else {
				flagView.setVisibility(View.GONE);
			}
			exchangeDialog.show();
		}
	}
	
	/**
	 * Builds the order from the goods id, the selected quantity (amount), the isreal flag and the
	 * trade password, then posts it as JSON. ExchangeResultCallback handles the reply.
	 */
	void submitExchange(GoodsInfo goods, String tradePwd, String phone) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("gid", goods.getGid());
		params.put("exchagenum",goods.amount);
		params.put("isreal", goods.getIsreal());
		params.put("tradePwd",tradePwd);
		String url = "";
		// A non-null phone sends the order to the recharge endpoint with that phone. A null phone
		// sends it to the buy endpoint with the current location's id, which requires location to
		// be set.
		if(phone != null){
			params.put("phone", phone);
			url = ApiUrls.rechargeUrl;
		}else{
			params.put("locationId", location.id);
			url = ApiUrls.buySubmitUrl;
		}

		ApiClient.postJson(params, url,
				new ExchangeResultCallback(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only requestCode 1 together with resultCode 1 and non-null data updates anything. The
		// extras are copied into the existing location object in place.
		if (requestCode == 1) {
			if (resultCode == 1) {
				if(null != data){
					location.name = data.getStringExtra("name");
					location.area = data.getStringExtra("area");
					location.detail = data.getStringExtra("detail");
					// The mobile number is read from the extra named "moblie". A missing isDefault
					// becomes 2 and a missing id becomes 0.
					location.isDefault = data.getIntExtra("isDefault", 2);
					location.mobile = data.getStringExtra("moblie");
					location.id = data.getIntExtra("id", 0);
					
					// The same dialog view and goods are refilled, then the pending references are
					// cleared so a later result cannot reuse them.
					fillAddressDialog(pendingGoods, pendingView, location);
					pendingView = null;
					pendingGoods = null;
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Builds one row per goods item, with quantity buttons and an exchange button. New listeners
	 * are created on each bind and carry the row's position.
	 */
	class NiubiGoodsAdapter extends BaseAdapter{
		final NiubiChangeActivity activity = NiubiChangeActivity.this;

		@Override
		public int getCount() {
			return goods.size();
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
			GoodsViewHolder holder = null;
			// Child views are looked up only when a row is inflated. Recycled rows get their
			// holder back from the view tag.
			if (convertView == null) {
				convertView = View.inflate(NiubiChangeActivity.this, R.layout.niubi_change_item, null);
				holder = new GoodsViewHolder();
				holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_goods_name);
				holder.oldPriceView = (TextView) convertView.findViewById(R.id.tv_goods_old_money_value);
				holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_goods_money_value);
				holder.minusButton = (Button) convertView.findViewById(R.id.btn_minus);
				holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
				holder.addButton = (Button) convertView.findViewById(R.id.btn_add);
				holder.exchangeButton = (Button) convertView.findViewById(R.id.btn_exchange);
				convertView.setTag(holder);
			}else{
				holder = (GoodsViewHolder) convertView.getTag();
			}
			
			// When getNumber() is 0, both quantity buttons become unclickable; any other value
			// makes them clickable again. The reset matters because a recycled row still carries
			// the state of the last item it showed.
			if(goods.get(position).getNumber() == 0){
				holder.addButton.setClickable(false);
				holder.minusButton.setClickable(false);
			}else{
				holder.addButton.setClickable(true);
				holder.minusButton.setClickable(true);
			}
			
			//判断图片是否指定,如果没有商品图片使用默认图片
			if(goods.get(position).getIndexno() <= goodsImages.length-1 ){
				holder.photo.setImageResource(goodsImages[goods.get(position).getIndexno()-1]);
			}else{
				holder.photo.setImageResource(goodsImages[5]);
			}	
			
			holder.nameView.setText(goods.get(position).getSubject());
			// The number shown is the item's selected quantity (amount), the same value used for
			// the cost in the exchange dialog.
			holder.numberView.setText(String.valueOf(goods.get(position).amount));
			holder.oldPriceView.setText(String.valueOf(goods.get(position).getMarketprice()));
			holder.priceView.setText(String.valueOf(goods.get(position).getShopprice()));				
			
			// The quantity listeners receive the holder so they can update this row's number view
			// directly.
			holder.minusButton.setOnClickListener(new DecreaseAmountListener(this,position, holder));
			holder.addButton.setOnClickListener(new IncreaseAmountListener(this,position, holder));
			
			// The check runs again because setOnClickListener makes a view clickable. Without this
			// second pass, rows with getNumber() of 0 would end up with active buttons.
			if(goods.get(position).getNumber() == 0){
				holder.addButton.setClickable(false);
				holder.minusButton.setClickable(false);
			}else{
				holder.addButton.setClickable(true);
				holder.minusButton.setClickable(true);
			}

			holder.exchangeButton.setOnClickListener(new ExchangeClickListener(this,position));
		
			return convertView;
		}
		
	}
	
	/**
	 * Caches one row's child views so getView does not search the layout again for recycled rows.
	 */
	class GoodsViewHolder{
		private ImageView photo;
		private TextView nameView;
		TextView numberView;
		private TextView priceView;
		private TextView oldPriceView;
		private Button minusButton;
		private Button addButton;
		private Button exchangeButton;
	}
}
