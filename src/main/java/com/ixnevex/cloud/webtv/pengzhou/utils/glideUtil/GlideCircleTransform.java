/*
 * A Glide bitmap transformation that crops each image to a circle. It holds no settings, so every
 * instance counts as equal. equals, hashCode and the disk cache key all come from the class alone,
 * which lets Glide share memory and disk cache entries between instances.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 圆形图片: crops the picture to a circle.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's circleCrop scales and centres the bitmap into outWidth by outHeight and reuses
        // bitmaps from the pool.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances of exactly this class are equal, because nothing else can change the
        // result.
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance writes the same bytes, so cached circle crops are found again whichever
        // instance made them.
        messageDigest.update((ID + getClass().getName()).getBytes(CHARSET));
    }
}
