package com.ixnevex.cloud.webtv.pengzhou.view.heartLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Floating hearts of the live text pages; addHeart floats one heart.
 */
public class PeriscopeLayout extends HeartLayout {

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        addFavor();
    }
}
