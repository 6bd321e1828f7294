package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SilentCallback implements ApiClient.ResponseCallback {
    final LoginFragment fragment;

    SilentCallback(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        JsonUtil.getResultInt("retCode", responseinfo.result);
    }
}
