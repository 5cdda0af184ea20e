/*
 * Boolean network checks built on NetUtil.getNetWorkState.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.content.Context;

/**
 * 网络判断
 */
public class NetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetUtil.getNetWorkState(context) != NetUtil.NETWORK_NONE;
    }

    public static boolean isWiFi(Context context) {
        // Unlike isNetworkAvailable, this does not check for a null context.
        return NetUtil.getNetWorkState(context) == NetUtil.NETWORK_WIFI;
    }
}
