/*
 * Handles the reply to the identity submission that submitInfo posts. It closes the progress
 * dialog and tells the user the outcome.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SubmitInfoCallback implements ApiClient.ResponseCallback {
    final UserInfoInputFragment owner;

    SubmitInfoCallback(UserInfoInputFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        int retCode = JsonUtil.getResultInt("retCode", response.result);
        // On 200 it confirms success in a toast, then calls onBackPressed on the host activity to
        // leave the form.
        if(retCode == 200) {
            this.owner.progressDialog.dismiss();
            ToastUtil.showCustomToast(this.owner.getActivity(), "提交成功");
            this.owner.getActivity().onBackPressed();
        }
        else if(retCode == 500) {
            this.owner.progressDialog.dismiss();
            ToastUtil.showShortToast(this.owner.getActivity(), JsonUtil.getResultString("retMsg", response.result));
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // A transport failure closes the dialog and shows a generic network-error toast.
        this.owner.progressDialog.dismiss();
        ToastUtil.showShortToast(this.owner.getActivity(), "网络错误");
    }
}
