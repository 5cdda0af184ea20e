package com.ixnevex.cloud.webtv.pengzhou.utils.ImageLoader;

import android.content.Context;

/**
 * Rounded corners for Glide; the same as glideUtil.GlideRoundTransform.
 */
public class GlideRoundTransform extends com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform {

    /**
     * @param dp corner radius in dp
     */
    public GlideRoundTransform(Context context, int dp) {
        super(dp);
    }
}
