/*
 * Handles the address-list response for AddrManagerActivity. With retCode 200 the JSON is parsed
 * into an Address, and its locations become a fresh AddressAdapter on the activity's list view.
 * Code 500 shows a network-error toast, and any other code changes nothing. A transport failure
 * hides both the list and the new-address button and shows the same toast.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.Address;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddrManagerHttpCallback implements ApiClient.ResponseCallback {
    final AddrManagerActivity activity;

    AddrManagerHttpCallback(AddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int retCode = JsonUtil.getResultInt("retCode", responseInfo.result);
        if (retCode == 200) {
            // A parse or adapter error is printed and dropped, which leaves the previous adapter
            // in place.
            try {
                Gson gson = new Gson();
                Address address = gson.fromJson(responseInfo.result, Address.class);
                // An empty list replaces the old rows too (the list is reloaded after a delete). A
                // missing list keeps whatever adapter was set before.
                if (address.locations != null) {
                    activity.adapter = activity.new AddressAdapter(address.locations);
                    activity.addressListView.setAdapter(activity.adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (retCode == 500) {
            ToastUtil.showShortToast(activity.getApplicationContext(), "网络错误");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Both views stay hidden after a failure; nothing in this callback shows them again.
        activity.addressListView.setVisibility(View.GONE);
        activity.newAddressButton.setVisibility(View.GONE);
        ToastUtil.showShortToast(activity.getApplicationContext(), "网络错误");
    }
}
