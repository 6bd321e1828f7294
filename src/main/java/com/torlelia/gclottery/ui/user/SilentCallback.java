/*
 * Response handler for the post-login sign request that leaves the user unaware of the outcome:
 * failures are dropped, and a success only has its retCode read, with the value discarded.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SilentCallback implements ApiClient.ResponseCallback {
    final LoginFragment fragment;

    SilentCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        JsonUtil.getResultInt("retCode", response.result);
    }
}
