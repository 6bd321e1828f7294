/*
 * Handles the next button of step one: it rejects an empty or short old password with a toast and
 * otherwise posts it to the check URL, where PayPwdVerifyCallback moves on if the server accepts
 * it.
 */
package com.torlelia.gclottery.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.ApiUrls;
import com.torlelia.gclottery.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class PayPwdNextClickListener implements View.OnClickListener {
    final ModifyPayPwdFragment1 fragment;

    PayPwdNextClickListener(ModifyPayPwdFragment1 f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(fragment.pwdInput.getPassWord())) {
            ToastUtil.showCustomToast(fragment.getActivity(), "密码不能为空哦");
        } else if (fragment.pwdInput.getPassWord().length() < 6) {
            ToastUtil.showCustomToast(fragment.getActivity(), "密码长度不够");
        } else {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("tradePassword", fragment.pwdInput.getPassWord());
            ApiClient.post(fragment.getActivity(), paramMap,
                    ApiUrls.tradePasswordCheckUrl, new PayPwdVerifyCallback(this));
        }
    }
}
