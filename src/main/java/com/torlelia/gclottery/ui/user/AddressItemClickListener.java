/*
 * Handles a tap on one row of the address picker list. It copies that row's Location fields into
 * an Intent as extras, returns them to the hosting activity as its result, and then closes that
 * activity.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.view.View;

import com.torlelia.gclottery.ui.activity.ShowLocationActivity;

class AddressItemClickListener implements View.OnClickListener {
	
	private final int position;
	final AddressSelectFragment.AddressAdapter adapter;

	AddressItemClickListener(AddressSelectFragment.AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Intent intent =new Intent(adapter.fragment.getActivity(), ShowLocationActivity.class);
		intent.putExtra("moblie", adapter.locations.get(position).mobile);
		intent.putExtra("area", adapter.locations.get(position).area);
		intent.putExtra("detail", adapter.locations.get(position).detail);
		intent.putExtra("name", adapter.locations.get(position).name);
		intent.putExtra("id", adapter.locations.get(position).id);
		intent.putExtra("isDefault", adapter.locations.get(position).isDefault);
		
		// Result code 1 carries the extras back to whoever started the activity. finish() must
		// follow so the picker closes after delivering them.
		adapter.fragment.getActivity().setResult(1, intent);
		adapter.fragment.getActivity().finish();
	}
}
