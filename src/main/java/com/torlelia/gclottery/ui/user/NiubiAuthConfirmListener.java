/*
 * Runs when the user presses a button on the security-information alert shown by
 * NiubiChangeClickListener. It then opens NiubiChangeActivity anyway, whatever position was
 * pressed.
 */
package com.torlelia.gclottery.ui.user;

import android.content.Intent;

import com.torlelia.gclottery.ui.activity.NiubiChangeActivity;
import com.torlelia.gclottery.view.alertview.AlertItemListener;

class NiubiAuthConfirmListener implements AlertItemListener {
    final NiubiChangeClickListener owner;

    NiubiAuthConfirmListener(NiubiChangeClickListener listener) {
       
        super();
        this.owner = listener;
    }

    @Override
    public void onItemClick(Object source, int position) {
        Intent intent = new Intent(this.owner.owner.getActivity(), NiubiChangeActivity.class);
        // These extras match those on NiubiChangeClickListener's direct path, so the target screen
        // gets the same three keys either way.
        intent.putExtra("setTradePwd", this.owner.owner.user.isSetTradePwd());
        intent.putExtra("auth", this.owner.owner.user.isAuth());
        intent.putExtra("balance", this.owner.owner.user.getBalance());
        this.owner.owner.startActivity(intent);
    }
}
