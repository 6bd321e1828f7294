/*
 * Runs the Alipay account-exists check through PayTask and posts the boolean result to the
 * activity's handler as message 2, which shows it in a toast.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class BuyNiuBPayCheckRunnable implements Runnable {
    final BuyNiuBActivity activity;

    BuyNiuBPayCheckRunnable(BuyNiuBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        boolean isExist = alipay.checkAccountIfExist();

        Message msg = new Message();
        msg.what = 2;
        msg.obj = isExist;
        activity.handler.sendMessage(msg);
    }
}
