/*
 * Handles the SMS-code check posted by VerifyClickListener. When the server accepts the code, it
 * swaps FindPwdFragment into the find-password container and passes it the returned uuid and the
 * phone. A rejected code or a network error only shows a toast and leaves the user on this step.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.network.ApiClient;
import com.torlelia.gclottery.util.JsonUtil;
import com.torlelia.gclottery.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class VerifyCallback implements ApiClient.ResponseCallback {
    final VerifyClickListener owner;
    /** The phone whose code is checked, read when the request is sent. */
    private final String phone;

    VerifyCallback(VerifyClickListener listener) {
       
        super();
        this.owner = listener;
        this.phone = listener.owner.phoneInput.getText().toString().trim();
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Only a checked code (200) advances to the next step, carrying the body's uuid and the
        // trimmed phone.
        int retCode = JsonUtil.getResultInt("retCode", response.result);
        if(retCode != 200) {
            ToastUtil.showShortToast(this.owner.owner.getActivity(), "验证码错误");
            return;
        }
        // The uuid is read with getString rather than getResultString, and is handed on as the
        // next step's argument.
        String uuid = JsonUtil.getString("uuid", response.result);
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putString("phone", phone);
        FindPwdFragment nextFragment = new FindPwdFragment();
        nextFragment.setArguments(args);
        // Replaced under the tag FindPwd2 and committed without addToBackStack, so pressing back
        // does not return to the code step.
        this.owner.owner.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_find_password, nextFragment, "FindPwd2").commit();
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // The form stays unchanged, so the user can tap verify again.
        ToastUtil.showShortToast(this.owner.owner.getActivity(), "网络错误");
    }
}
