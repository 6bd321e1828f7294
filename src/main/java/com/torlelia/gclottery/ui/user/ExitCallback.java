/*
 * Handles the reply to the logout request. It reaches the settings fragment through the click
 * listener that sent the request and clears the local session there.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ExitCallback implements ApiClient.ResponseCallback {
    final ExitClickListener owner;

    ExitCallback(ExitClickListener listener) {
       
        super();
        this.owner = listener;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        int retCode = JsonUtil.getResultInt("retCode", result);
        JsonUtil.getResultString("retMsg", result);
        // A 200 code and a 500 code both log out locally. Any other code leaves the session and
        // screen as they are.
        if(retCode == 200) {
            this.owner.owner.logout();
        }
        else if(retCode == 500) {
            this.owner.owner.logout();
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // A transport failure also logs out locally, with no server reply read.
        this.owner.owner.logout();
    }
}
