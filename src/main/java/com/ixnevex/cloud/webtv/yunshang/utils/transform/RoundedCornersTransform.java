package com.ixnevex.cloud.webtv.yunshang.utils.transform;

import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;

/**
 * The other version's name for the program's Glide rounded-corner crop (radius in dp).
 */
public class RoundedCornersTransform extends GlideRoundTransform {

    public RoundedCornersTransform(int dp) {
        super(dp);
    }
}
