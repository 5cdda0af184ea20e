package com.ixnevex.cloud.webtv.pengzhou.utils;

import com.orhanobut.hawk.Hawk;

/**
 * Keeps JSON answers and small values in Hawk, so screens can show the last data offline.
 */
public class HawkCacheUtil {

    private static HawkCacheUtil instance;

    public static HawkCacheUtil getInstance() {
        if (instance == null) {
            instance = new HawkCacheUtil();
        }
        return instance;
    }

    public void putCache(String key, String value) {
        Hawk.put(key, value);
    }

    /**
     * @return the stored text, or null when nothing is stored under the key
     */
    public String getCache(String key) {
        return Hawk.get(key);
    }
}
