/*
 * Opens ShowLocationActivity for one tapped address row, copying that row's fields from the
 * adapter's locations list into the intent extras under the keys shown.
 */
package com.torlelia.gclottery.ui.activity;

import android.content.Intent;
import android.view.View;

class AddrItemClickListener implements View.OnClickListener {
    final AddrManagerActivity.AddressAdapter adapter;
    private final int position;

    AddrItemClickListener(AddrManagerActivity.AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(), ShowLocationActivity.class);

        // The position is fixed when the listener is built, but the list is read at click time, so
        // it must still hold an entry at that index.
        intent.putExtra("moblie", adapter.locations.get(position).mobile);
        intent.putExtra("area", adapter.locations.get(position).area);
        intent.putExtra("detail", adapter.locations.get(position).detail);
        intent.putExtra("name", adapter.locations.get(position).name);
        intent.putExtra("id", adapter.locations.get(position).id);
        intent.putExtra("isDefault", adapter.locations.get(position).isDefault);
        adapter.activity.startActivity(intent);
    }
}
