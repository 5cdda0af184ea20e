/* Stand-in for the Alibaba Baichuan trade SDK (not served): initialisation succeeds at once (and hands the application to the AppLink util); the options are kept. */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    private static boolean sUseAlipay;
    private static boolean sSyncForTaoke;
    private static boolean sForceH5;

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        com.taobao.applink.util.TBAppLinkUtil.setApplication(application);
        callback.onSuccess();
    }

    public static void setShouldUseAlipay(boolean useAlipay) {
        sUseAlipay = useAlipay;
    }

    public static void setSyncForTaoke(boolean syncForTaoke) {
        sSyncForTaoke = syncForTaoke;
    }

    public static void setForceH5(boolean forceH5) {
        sForceH5 = forceH5;
    }

    public static void destory() {
        sUseAlipay = false;
        sSyncForTaoke = false;
        sForceH5 = false;
    }
}
