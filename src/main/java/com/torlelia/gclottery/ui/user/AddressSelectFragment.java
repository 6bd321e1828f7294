/*
 * Shows the user's saved addresses so one can be picked. createView inflates the layout and finds
 * the ListView, then initData starts the request. AddressListCallback later fills the list with an
 * AddressAdapter. Each row binds one Location through an AddressViewHolder and gets its own
 * AddressItemClickListener, which hands the chosen address back as the activity result. onResume
 * and onPause report page start and end to the analytics agent.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.bean.Address;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.ui.base.BaseFragment;
import com.torlelia.gclottery.util.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AddressSelectFragment extends BaseFragment {
	
	ListView addressListView;      //列表控件
	/**
	 * Set by AddressListCallback only when the response has at least one location; it stays null
	 * otherwise.
	 */
	AddressAdapter adapter;  // 列表适配器

	@Override
	protected View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_select_address, null);
		/*寻找控件*/
		addressListView = (ListView) view.findViewById(R.id.lv_addr_select);
		return view;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		/*加载地址列表*/
		loadAddresses();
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

	/* 加载地址列表 */
	private void loadAddresses() {
		// The request is asynchronous, so the list stays empty until the callback gets a 200
		// response with a non-empty list.
		ApiClient.get(getActivity(), ApiUrls.locationsUrl, new AddressListCallback(this));
	}

	/**
	 * A non-static inner class, so each adapter reaches its fragment. It keeps the list parsed
	 * from the response by reference.
	 */
	class AddressAdapter extends BaseAdapter {
		List<Address.Location> locations;  //地址列表的集合
		final AddressSelectFragment fragment = AddressSelectFragment.this;  //所属的Fragment

		/*构造器*/
		public AddressAdapter(List<Address.Location> locations) {
			this.locations = locations;
		}

		@Override
		public int getCount() {
			return locations.size();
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
			AddressViewHolder holder ;
			//convertView是否为空，不为空被重用，为空，重绘
			if (convertView!= null) {
				// A recycled row already carries its holder as the tag set below, so the view
				// lookups are not repeated.
				holder = (AddressViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(AddressSelectFragment.this.getActivity(),R.layout.addr_list_item, null);
				holder = new AddressViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_addritem_name);  //名称
				holder.areaView = (TextView) convertView.findViewById(R.id.tv_addritem_area);  //地址区域
				holder.detailView = (TextView) convertView.findViewById(R.id.tv_addritem_detail);  //详细地址
				holder.phoneView = (TextView) convertView.findViewById(R.id.tv_addritem_phone);  //手机号
				holder.defaultFlagView = (TextView) convertView.findViewById(R.id.tv_addritem_flag);  //设置默认地址
				convertView.setTag(holder);
			}
			 
			/*显示填充*/
			holder.nameView.setText(locations.get(position).name);
			holder.areaView.setText(locations.get(position).area);
			holder.detailView.setText(locations.get(position).detail);
			// After the phone, the default flag is shown only when isDefault is exactly 1. Any
			// other value hides it with GONE so it takes no space.
			holder.phoneView.setText(locations.get(position).mobile);
			/*判断是否为默认地址*/
			if(locations.get(position).isDefault==1) holder.defaultFlagView.setVisibility(View.VISIBLE);
			else holder.defaultFlagView.setVisibility(View.GONE);
			// A new listener bound to this position is attached on every bind. A recycled row
			// therefore never keeps the position of the row it showed before.
			convertView.setOnClickListener(new AddressItemClickListener(this, position));
			return convertView;
		}

	}

	/*ListView显示单元格的布局控件*/
	static class AddressViewHolder {
		public TextView nameView;   //姓名
		public TextView phoneView;   //电话号码
		public TextView defaultFlagView;   //默认地址
		public TextView areaView;      //区域
		public TextView detailView;      //详细地址
	}
}
