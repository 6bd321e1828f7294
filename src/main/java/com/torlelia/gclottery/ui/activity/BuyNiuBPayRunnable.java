/*
 * Hands the order string to Alipay's PayTask.pay, which returns once the payment flow ends. It
 * then posts the raw result string to the activity's handler as message 1 for BuyNiuBHandler to
 * read.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class BuyNiuBPayRunnable implements Runnable {
    final BuyNiuBActivity activity;
    private final String orderInfo;

    BuyNiuBPayRunnable(BuyNiuBActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(this.orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
