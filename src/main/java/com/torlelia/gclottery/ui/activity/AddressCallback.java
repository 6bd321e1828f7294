/*
 * Parses the address-list response and stores one address in the activity's location field. It
 * picks the entry flagged isDefault == 1, or otherwise the first entry. A retCode of 500 or a
 * transport failure shows a network-error toast, and any other code is ignored.
 */
package com.torlelia.gclottery.ui.activity;

import com.google.gson.Gson;
import com.torlelia.gclottery.bean.Address;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddressCallback implements ApiClient.ResponseCallback {
    final NiubiChangeActivity activity;

    AddressCallback(NiubiChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        int retCode = JsonUtil.getResultInt("retCode", result.result);
        if (retCode == 200) {
            try {
                Address addresses = new Gson().fromJson(result.result, Address.class);
                // The loop has no break, so when several entries are flagged the last flagged one
                // wins; flags [1, 0, 1] select index 2. The fallback below runs only while
                // location is still null, so a value set by an earlier call survives.
                for (int i = 0; i < addresses.locations.size(); i++) {
                    if (1 == addresses.locations.get(i).isDefault) {
                        this.activity.location = addresses.locations.get(i);
                    }
                }
                // Fall back to the first address when none is marked as default.
                if (this.activity.location == null && addresses.locations.size() != 0) {
                    this.activity.location = addresses.locations.get(0);
                }
            } catch (Exception e) {
                // Parse errors, including a null locations list, are only printed and leave
                // location unchanged.
                e.printStackTrace();
            }
        } else if (retCode == 500) {
            ToastUtil.showShortToast(this.activity.getApplicationContext(), "网络错误");
        }
    }

    @Override
    public void onFailure(HttpException exception, String err) {
        ToastUtil.showShortToast(this.activity.getApplicationContext(), "网络错误");
    }
}
