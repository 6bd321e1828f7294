/*
 * Routes taps on the user-center menu list. Position 0 is ignored and position 3 shows a "not
 * supported" alert. Any other position opens the activity class found at menuTargets[position -
 * 1].
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torlelia.gclottery.view.alertview.AlertView;

class UserMenuItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterFragment owner;

    UserMenuItemClickListener(UserCenterFragment fragment) {
       
        super();
        this.owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(position != 0) {
            if(position == 3) {
                new AlertView("温馨提示", "该功能暂不支持", null, new String[]{"确定"}, null, this.owner.getActivity(), AlertView.Style.Alert, new MenuNotSupportedAlertListener(this)).setCancelable(true).show();
            }
            else {
                // The offset skips row 0, so position 1 maps to menuTargets[0] and position 4 maps
                // to menuTargets[3].
                Intent intent = new Intent(this.owner.getActivity(), this.owner.menuTargets[position - 1]);
                // User extras are added only once the user has loaded. Before that, the opened
                // screen starts without setTradePwd, auth, idCard, realName or nickname.
                if(this.owner.user != null) {
                    intent.putExtra("setTradePwd", this.owner.user.isSetTradePwd());
                    intent.putExtra("auth", this.owner.user.isAuth());
                    intent.putExtra("idCard", this.owner.user.getIdCard());
                    intent.putExtra("realName", this.owner.user.getRealName());
                    intent.putExtra("nickname", this.owner.user.getNickname());
                }

                this.owner.startActivity(intent);
            }
        }
    }
}
