package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 图片翻页动画: the page leaving the centre shrinks and fades, the one coming in grows back.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            // 已经完全移出屏幕
            view.setAlpha(0);
        } else {
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
