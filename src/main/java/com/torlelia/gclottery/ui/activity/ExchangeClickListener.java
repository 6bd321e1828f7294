/*
 * Exchange button for one goods row. The checks run in a fixed order and stop at the first
 * failure: identity info, then trade password, then balance, then amount. Each failed check shows
 * an AlertView. When all pass, it opens the entity-goods dialog for items whose isreal is "1", or
 * else the plain exchange dialog, through showExchangeDialog with no phone number.
 */
package com.torlelia.gclottery.ui.activity;

import android.view.View;

import com.torlelia.gclottery.R;
import com.torlelia.gclottery.view.alertview.AlertView;

class ExchangeClickListener implements View.OnClickListener {
    final NiubiChangeActivity.NiubiGoodsAdapter adapter;
    private final int position;

    ExchangeClickListener(NiubiChangeActivity.NiubiGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!this.adapter.activity.hasAuth) {
            // The alert listeners keep this listener and read the activity through its adapter
            // field.
            new AlertView("温馨提示", "您还未填写身份信息,请填写身份信息后继续", "取消", new String[]{"确定"}, null, this.adapter.activity, AlertView.Style.Alert, new UserInfoAlertListener(this)).setOnDismissListener(new UserInfoAlertDismissListener(this)).setCancelable(true).show();
        } else if (!this.adapter.activity.hasTradePwd) {
            new AlertView("温馨提示", "您还未设置支付密码,请设置后继续", "取消", new String[]{"确定"}, null, this.adapter.activity, AlertView.Style.Alert, new PayPwdAlertListener(this)).setOnDismissListener(new PayPwdAlertDismissListener(this)).setCancelable(true).show();
        } else if (this.adapter.activity.goods.get(this.position).amount * this.adapter.activity.goods.get(this.position).getShopprice() > this.adapter.activity.balance || this.adapter.activity.balance == 0.0f) {
            new AlertView("温馨提示", "您的余额不足兑换数", null, new String[]{"确定"}, null, this.adapter.activity, AlertView.Style.Alert, new InsufficientBalanceAlertListener(this)).setCancelable(true).show();
        } else if (this.adapter.activity.goods.get(this.position).amount != 0) {
            if (this.adapter.activity.goods.get(this.position).getIsreal().equals("1")) {
                this.adapter.activity.showExchangeDialog(this.adapter.activity.goods.get(this.position), R.layout.dialog_exchange_entity, null);
            } else {
                this.adapter.activity.showExchangeDialog(this.adapter.activity.goods.get(this.position), R.layout.dialog_exchange, null);
            }
        }
    }
}
