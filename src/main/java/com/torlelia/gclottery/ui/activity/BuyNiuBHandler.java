/*
 * Receives the results posted by the two Alipay runnables and turns them into toasts on the
 * activity. Message 1 carries the pay result string from BuyNiuBPayRunnable, and message 2 carries
 * the Boolean from BuyNiuBPayCheckRunnable. The Handler is built without a Looper argument, so it
 * runs on the thread that constructed it.
 */
package com.torlelia.gclottery.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.torlelia.gclottery.pay.PayResult;

class BuyNiuBHandler extends Handler {
    final BuyNiuBActivity activity;

    BuyNiuBHandler(BuyNiuBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Only status "9000" closes the screen. "8000" shows a pending toast, "6001" shows
                // nothing, and every other status shows a failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
