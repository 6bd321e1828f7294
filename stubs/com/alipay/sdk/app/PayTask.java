package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK PayTask. Billing is not rebuilt: pay answers "not paid"
 * (status 4000, shown as 支付失败) and there is no Alipay account. Only a test may call setPaidForTest(true) to have
 * pay answer status 9000.
 */
public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Returns at once, where the SDK's pay blocks until the payment screen closes.
     */
    public String pay(String orderInfo) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={}";
        }
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }
}
