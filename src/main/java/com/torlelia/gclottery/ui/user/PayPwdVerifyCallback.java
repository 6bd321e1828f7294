/*
 * Handles the server's check of the old trade password: on retCode 200 it opens step two with that
 * password as "tradePassword", on 500 it shows a wrong-password toast, and on network failure a
 * network toast. It reaches the step-one fragment through the listener that sent the request.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class PayPwdVerifyCallback implements ApiClient.ResponseCallback {
    final PayPwdNextClickListener listener;

    PayPwdVerifyCallback(PayPwdNextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showShortToast(listener.fragment.getActivity(), "网络错误");
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        int retCode = JsonUtil.getResultInt("retCode", response.result);
        if (retCode == 200) {
            ModifyPayPwdFragment2 nextFragment = new ModifyPayPwdFragment2();
            Bundle bundle = new Bundle();
            // The password is read again from the step-one grid, which still holds what was sent,
            // rather than from the request.
            bundle.putString("tradePassword", listener.fragment.pwdInput.getPassWord());
            nextFragment.setArguments(bundle);
            listener.fragment
                    .getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ll_modify_content, nextFragment,
                            "ModifyPayPwdFragment2").addToBackStack(null).commit();
        } else if (retCode == 500) {
            ToastUtil.showShortToast(listener.fragment.getActivity(), "交易密码错误");
        }
    }
}
