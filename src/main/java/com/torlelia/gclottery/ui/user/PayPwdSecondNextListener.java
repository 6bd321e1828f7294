/*
 * Handles the next button of step two: after the same empty and six-character checks as step one,
 * it builds step three with the old password and the new one as arguments and shows it in place of
 * step two.
 */
package com.torlelia.gclottery.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.util.ToastUtil;

class PayPwdSecondNextListener implements View.OnClickListener {
    final ModifyPayPwdFragment2 fragment;

    PayPwdSecondNextListener(ModifyPayPwdFragment2 f) {
        fragment = f;
    }

    public void onClick(View view) {
        if (TextUtils.isEmpty(fragment.pwdInput.getPassWord())) {
            ToastUtil.showShortToast(fragment.getActivity(), "密码不可为空哦");
        } else if (fragment.pwdInput.getPassWord().length() < 6) {
            ToastUtil.showShortToast(fragment.getActivity(), "密码长度不够");
        } else {
            ModifyPayPwdFragment3 nextFragment = new ModifyPayPwdFragment3();
            Bundle bundle = new Bundle();
            bundle.putString("tradePassword", fragment.oldPassword);
            bundle.putString("tradePwdRepeat", fragment.pwdInput.getPassWord());
            nextFragment.setArguments(bundle);
            // Added to the back stack, so back returns to step two.
            fragment.getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.ll_modify_content, nextFragment, "ModifyPayPwd3").addToBackStack(null).commit();
        }
    }
}
