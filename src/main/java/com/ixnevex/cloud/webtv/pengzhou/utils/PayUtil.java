/* Stand-in for the Alipay payment step (no payment SDK is served): never takes a payment and
   always reports the order as cancelled, "not paid", to the caller's handler. */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付: the answer goes to the handler as message 1 whose obj is the result map that PayResult
 * reads.
 */
public class PayUtil {

    public static final int SDK_PAY_FLAG = 1;
    /**
     * Status of an order the user did not pay.
     */
    public static final String STATUS_CANCELLED = "6001";

    private static PayUtil instance;

    public static PayUtil getInstance() {
        if (instance == null) {
            instance = new PayUtil();
        }
        return instance;
    }

    public void AliPay(Activity activity, String orderInfo, Handler handler) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "支付未完成");
        Message msg = Message.obtain(handler, SDK_PAY_FLAG, result);
        handler.sendMessage(msg);
    }
}
