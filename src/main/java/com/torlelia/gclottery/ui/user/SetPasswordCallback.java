/*
 * Handles the server reply to setting a pay password for ModifyPayPwdFragment3. On code 200 it
 * shows a success toast and finishes the fragment's activity. On code 500 it shows an error toast,
 * on other codes it does nothing, and on a network failure it shows a network error toast.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * 
 * 功能描述:修改支付密码界面3 的回调
 */
class SetPasswordCallback implements ApiClient.ResponseCallback {

    /**
     * Every branch reaches the activity through this fragment, and getActivity is called only when
     * the reply arrives.
     */
    final ModifyPayPwdFragment3 fragment;

    SetPasswordCallback(ModifyPayPwdFragment3 fragment) {
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see com.torlelia.gclottery.network.ApiClient.ResponseCallback#onSuccess(com.lidroid.xutils.http.ResponseInfo)
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        final String response = responseInfo.result;
        int retCode = JsonUtil.getResultInt("retCode", response);
        if (retCode == 200) {
            ToastUtil.showShortToast(fragment.getActivity(), "密码设置成功");
            fragment.getActivity().finish();

        } else if (retCode == 500) {
            // The message is read from the response but not used; the toast text is fixed.
            JsonUtil.getResultString("retMsg", response);
            ToastUtil.showShortToast(fragment.getActivity(), "密码设置错误");
        }

    }

    /* (non-Javadoc)
     * @see com.torlelia.gclottery.network.ApiClient.ResponseCallback#onFailure(com.lidroid.xutils.exception.HttpException, java.lang.String)
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showShortToast(fragment.getActivity(), "网络错误");
    }
}
