/*
 * Watches the confirmation grid of step three and submits only when a completed entry matches the
 * new password from step two; otherwise it shows a mismatch toast.
 */
package com.torlelia.gclottery.ui.user;

import com.torlelia.gclottery.util.ToastUtil;
import com.torlelia.gclottery.view.gridpasswordview.GridPasswordView;

class PayPwdInputListener implements GridPasswordView.OnPasswordChangedListener
{
    final ModifyPayPwdFragment3 fragment;

    PayPwdInputListener(ModifyPayPwdFragment3 f)
    {
        super();
        fragment = f;
    }

    @Override
    public void onPasswordChange(String s)
    {
    }

    /**
     * A completed entry whose length differs from the old password's is ignored: no toast and no
     * request.
     */
    @Override
    public void onPasswordComplete(String pwd)
    {
        // only checked once the input is as long as the old password
        if (pwd.length() == fragment.tradePassword.length())
            if (fragment.newPassword.equals(pwd))
            {
                fragment.submitPayPwd(pwd);
            } else
            {
                ToastUtil.showShortToast(fragment.getActivity(), "密码不一致");
            }
    }
}
