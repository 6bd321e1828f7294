/*
 * Lists the user's saved addresses. Views are bound in initViews and listeners in initData; each
 * onResume issues a GET to locationsUrl, so the list is fetched on first show and again whenever
 * the screen returns to the front. AddressAdapter draws one row per Address.Location and hands
 * each row's position to AddrItemClickListener.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.Address;
import com.torlelia.gclottery.manage.BaseApplication;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseActivity;
import com.torlelia.gclottery.util.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AddrManagerActivity extends BaseActivity {

	ListView addressListView;
	Button newAddressButton;
	AddressAdapter adapter;
	private TextView titleText;
	private ImageView backButton;
	private ImageView titleImage;

	@Override
	protected void initViews() {
		// Registers in BaseApplication's list, so finishAllActivities can close this screen.
		BaseApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_addr_manager);
		titleText = (TextView) this.findViewById(R.id.titlebar_content);
		addressListView = (ListView) findViewById(R.id.lv_addr);
		newAddressButton = (Button) findViewById(R.id.btn_newaddr);
		backButton = (ImageView) this.findViewById(R.id.iv_back);
		titleImage = (ImageView) this.findViewById(R.id.titlebar_img);

	}

	@Override
	protected void initData() {
		titleImage.setVisibility(View.VISIBLE);
		titleText.setText("地址管理");
		backButton.setOnClickListener(new AddrManagerBackListener(this));
		newAddressButton.setOnClickListener(new AddrManagerAddListener(this));
		// The list is filled asynchronously through AddrManagerHttpCallback, in onResume, so it
		// is reloaded after an add, edit or delete. No adapter is set here.
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AddrManagerActivity"); // 统计屏幕
		MobclickAgent.onResume(this); // 友盟统计
		loadAddresses();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AddrManagerActivity");
		MobclickAgent.onPause(this);
	}

	private void loadAddresses() {
		// The callback receives this activity and handles the response; this method itself draws
		// nothing.
		ApiClient.get(getApplicationContext(), ApiUrls.locationsUrl,
				new AddrManagerHttpCallback(this));
	}

	// 地址适配器
	class AddressAdapter extends BaseAdapter {

		/**
		 * Kept by reference, not copied; getCount reads its size, so it must be non-null.
		 */
		List<Address.Location> locations;
		final AddrManagerActivity activity = AddrManagerActivity.this;

		public AddressAdapter(List<Address.Location> addresses) {
			super();
			this.locations = addresses;
		}

		@Override
		public int getCount() {
			return locations.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows carry no item or id; a row click identifies its address by the position passed
			// to AddrItemClickListener.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// A recycled row already holds its ViewHolder in the tag, so the findViewById lookups
			// run only for newly inflated rows.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(getApplicationContext(),
						R.layout.addr_list_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_addritem_name);
				holder.areaView = (TextView) convertView
						.findViewById(R.id.tv_addritem_area);
				holder.detailView = (TextView) convertView
						.findViewById(R.id.tv_addritem_detail);
				holder.phoneView = (TextView) convertView
						.findViewById(R.id.tv_addritem_phone);
				holder.flagView = (TextView) convertView
						.findViewById(R.id.tv_addritem_flag);
				convertView.setTag(holder);
			}
			holder.nameView.setText(locations.get(position).name);
			holder.areaView.setText(locations.get(position).area);
			holder.detailView.setText(locations.get(position).detail);
			holder.phoneView.setText(locations.get(position).mobile);
			// A new listener is set on every bind because a recycled row may now stand for a
			// different position.
			final int index = position;
			// Only 1 marks the default address; both branches are needed because a recycled row
			// may still show the flag from its last use.
			if (locations.get(position).isDefault == 1) {
				holder.flagView.setVisibility(View.VISIBLE);
			} else {
				holder.flagView.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new AddrItemClickListener(this, index));
			return convertView;
		}

	}

	// viewholder
	static class ViewHolder {
		public TextView nameView;
		public TextView phoneView;
		public TextView flagView;
		public TextView areaView;
		public TextView detailView;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
