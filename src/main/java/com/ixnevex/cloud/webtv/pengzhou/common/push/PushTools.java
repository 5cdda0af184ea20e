/*
 * Binds this device's push registration to an account or to single tags, and can undo each
 * binding. Tags can go either to the bound account or to the device itself. Every method fetches
 * the service from PushServiceFactory at call time, and the call returns before the result is
 * known. The outcome reaches only the log, through a callback made by callback, and callers get no
 * success or failure signal.
 */
package com.ixnevex.cloud.webtv.pengzhou.common.push;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * 推送绑定：账号、账号标签和设备标签，都交给阿里云推送服务；结果只写日志。
 */
public class PushTools {
    private static final String TAG = "PushTools";

    public static void BindAccount(String account) {
        // The log label carries the account, so success and failure lines show which account was
        // bound.
        PushServiceFactory.getCloudPushService().bindAccount(account, callback("bindAccount " + account));
    }

    public static void unBindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(callback("unbindAccount"));
    }

    /**
     * 绑定到当前账号的标签
     */
    public static void BindTag(String tag) {
        // ACCOUNT_TARGET ties the tag to whatever account is currently bound. The one-element
        // array sends just this tag, and null fills the alias argument.
        PushServiceFactory.getCloudPushService().bindTag(CloudPushService.ACCOUNT_TARGET, new String[]{tag}, null, callback("bindTag " + tag));
    }

    public static void unBindTag(String tag) {
        PushServiceFactory.getCloudPushService().unbindTag(CloudPushService.ACCOUNT_TARGET, new String[]{tag}, null, callback("unbindTag " + tag));
    }

    /**
     * 绑定到本设备的标签（未登录时使用）
     */
    public static void BindTagByDevice(String tag) {
        // DEVICE_TARGET ties the tag to this installation, so it does not depend on an account
        // being bound.
        PushServiceFactory.getCloudPushService().bindTag(CloudPushService.DEVICE_TARGET, new String[]{tag}, null, callback("bindTagByDevice " + tag));
    }

    public static void unBindTagByDevice(String tag) {
        PushServiceFactory.getCloudPushService().unbindTag(CloudPushService.DEVICE_TARGET, new String[]{tag}, null, callback("unbindTagByDevice " + tag));
    }

    /**
     * Builds a callback whose log lines start with the operation and its argument. For example,
     * bindTag("news") logs "bindTag news success: …" at info level, or the error code and message
     * at error level. Nothing is retried.
     */
    private static CommonCallback callback(final String what) {
        return new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, what + " success: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, what + " failed: " + errorCode + " " + errorMessage);
            }
        };
    }
}
