package com.ixnevex.cloud.webtv.pengzhou.utils.ImageLoader;

import android.content.Context;

/**
 * Circle crop for Glide; the same as glideUtil.GlideCircleTransform.
 */
public class GlideCircleTransform extends com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
