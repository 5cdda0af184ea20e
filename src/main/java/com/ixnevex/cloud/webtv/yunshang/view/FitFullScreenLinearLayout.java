/*
 * Records the system window insets for left, top and right in an array that getInsets exposes.
 * Below API 20 this happens in fitSystemWindows, and from API 20 on in onApplyWindowInsets. Both
 * paths then defer to LinearLayout, but the newer path passes on insets that keep only the bottom
 * value.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * 全面屏全屏设置的
 */
public class FitFullScreenLinearLayout extends LinearLayout {

    /**
     * Slots 0, 1 and 2 hold left, top and right; getInsets returns this same array, so callers see
     * later updates.
     */
    private int[] insets = new int[4];

    public FitFullScreenLinearLayout(Context context) {
        super(context);
    }

    public FitFullScreenLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FitFullScreenLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int[] getInsets() {
        return insets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            return super.fitSystemWindows(insets);
        } else {
            return super.fitSystemWindows(insets);
        }
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            this.insets[0] = insets.getSystemWindowInsetLeft();
            this.insets[1] = insets.getSystemWindowInsetTop();
            this.insets[2] = insets.getSystemWindowInsetRight();
            // Left, top and right are zeroed in what the superclass receives, so its default
            // handling acts on the bottom inset alone.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
        } else {
            return insets;
        }
    }
}
