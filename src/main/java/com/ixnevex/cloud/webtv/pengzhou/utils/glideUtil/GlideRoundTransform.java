/*
 * A Glide bitmap transformation that first centre-crops the image to the target size and then
 * rounds its corners by a fixed pixel radius. The radius is worked out once from dp in the
 * constructor. It also feeds equals, hashCode and the disk cache key, so images rounded with
 * different radii are cached apart.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角: crops the picture to the target size and rounds its corners.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform";

    private final int radius;

    /**
     * @param dp corner radius in dp
     */
    public GlideRoundTransform(int dp) {
        // Uses the system display metrics and truncates, e.g. 4 dp at density 3.0 gives 12 px and
        // 5 dp at 1.5 gives 7 px.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final output size rather than on the
        // source bitmap.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // The radius is part of equality, so two instances with different radii are never treated
        // as the same transformation.
        return o instanceof GlideRoundTransform && o.getClass() == getClass() && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The hash mixes in the radius to stay consistent with equals.
        return getClass().getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + getClass().getName()).getBytes(CHARSET));
        // The radius is written as 4 big-endian bytes after the class id, so each radius gets its
        // own disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
