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

    PayPwdVerifyCallback(PayPwdNextClickListener f) {
        listener = f;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        ToastUtil.showShortToast(listener.fragment.getActivity(), "网络错误");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        int i = JsonUtil.getResultInt("retCode", responseinfo.result);
        if (i == 200) {
            ModifyPayPwdFragment2 fragment2 = new ModifyPayPwdFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("tradePassword", listener.fragment.pwdInput.getPassWord());
            fragment2.setArguments(bundle);
            listener.fragment
                    .getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ll_modify_content, fragment2,
                            "ModifyPayPwdFragment2").addToBackStack(null).commit();
        } else if (i == 500) {
            ToastUtil.showShortToast(listener.fragment.getActivity(), "交易密码错误");
        }
    }
}
