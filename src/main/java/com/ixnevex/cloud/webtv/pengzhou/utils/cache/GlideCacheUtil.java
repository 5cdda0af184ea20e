/*
 * Gives access to the Glide cache helpers of GlideCacheUtils through a single shared instance.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.cache;

import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCacheUtils;

/**
 * Glide 缓存; the same as glideUtil.GlideCacheUtils.
 */
public class GlideCacheUtil extends GlideCacheUtils {

    private static GlideCacheUtil instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }
}
