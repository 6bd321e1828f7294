/*
 * Reports the outcome of the SMS code request by toasting on FindPasswordFragment's activity. It
 * changes no state of its own. The success toast tells the user the code is valid for 10 minutes.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Reports the SMS code request for FindPasswordFragment. Codes 200 and 500 show a toast; other
 * codes are silent.
 */
class FindPwdSendCodeCallback implements ApiClient.ResponseCallback {
    final FindPasswordFragment owner;

    FindPwdSendCodeCallback(FindPasswordFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Parsed once and compared against 200 and then 500. Any other value falls through both
        // checks without a message.
        int retCode = JsonUtil.getResultInt("retCode", response.result);
        if(retCode == 200) {
            ToastUtil.showShortToast(this.owner.getActivity(), "验证码获取成功，10分钟内有效");
        }
        else if(retCode == 500) {
            ToastUtil.showShortToast(this.owner.getActivity(), "获取验证码有误");
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // Network failure only shows a toast, and no timer is touched here.
        ToastUtil.showShortToast(this.owner.getActivity(), "网络错误");
    }
}
