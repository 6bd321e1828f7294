/*
 * On click, opens NiubiChangeActivity directly or first shows an alert, depending on the flags of
 * the user held by UserCenterFragment. Either route ends on the same screen with the same extras.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.view.View;

import com.torlelia.gclottery.ui.activity.NiubiChangeActivity;
import com.torlelia.gclottery.view.alertview.AlertView;

class NiubiChangeClickListener implements View.OnClickListener {
    final UserCenterFragment owner;

    NiubiChangeClickListener(UserCenterFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both flags must be true to skip the alert. For example, a user who is authenticated but
        // has no trade password set still sees the alert. The fragment's user must already be
        // loaded here, because it is read without a null check.
        if(this.owner.user.isAuth()&&this.owner.user.isSetTradePwd()) {
            Intent intent = new Intent(this.owner.getActivity(), NiubiChangeActivity.class);
            intent.putExtra("setTradePwd", this.owner.user.isSetTradePwd());
            intent.putExtra("auth", this.owner.user.isAuth());
            intent.putExtra("balance", this.owner.user.getBalance());
            this.owner.startActivity(intent);
        }
        else {
            new AlertView("温馨提示", "您还有安全相关信息未验证", null, new String[]{"确定"}, null, this.owner.getActivity(), AlertView.Style.Alert, new NiubiAuthConfirmListener(this)).show();
        }
    }
}
