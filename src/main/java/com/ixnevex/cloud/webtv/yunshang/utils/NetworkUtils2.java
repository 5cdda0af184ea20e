package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.utils.NetWorkUtils;

/**
 * The other version's names for the program's network check.
 */
public class NetworkUtils2 extends NetWorkUtils {

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
