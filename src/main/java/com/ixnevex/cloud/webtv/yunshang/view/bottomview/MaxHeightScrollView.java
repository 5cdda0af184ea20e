/*
 * A ScrollView whose measured height is capped at maxHeight pixels, taken from the mhsMaxHeight
 * attribute (200 px when an attribute set lacks it) or given through setMaxHeight.
 */
package com.ixnevex.cloud.webtv.yunshang.view.bottomview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Description :设置最大高
 */
public class MaxHeightScrollView extends ScrollView {

    /**
     * In pixels, and used only when attrs are given but lack mhsMaxHeight.
     */
    private final int DEFAULT_MAX_HEIGHT = 200;

    /**
     * Stays 0 for a view built without attrs until setMaxHeight is called, and onMeasure then caps
     * the height at 0.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        // The try/finally recycles the TypedArray even if reading the dimension throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        try {
            int maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_mhsMaxHeight, DEFAULT_MAX_HEIGHT);
            setMaxHeight(maxHeight);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is always replaced, so the view sizes to its content up to
        // maxHeight, or up to the parent's offered height when that is smaller.
        int limit = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                ? maxHeight : Math.min(maxHeight, View.MeasureSpec.getSize(heightMeasureSpec));
        // Example: maxHeight 200 under an EXACTLY 500 spec gives AT_MOST 200, and under AT_MOST
        // 150 gives AT_MOST 150; content 120 px tall then measures 120.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // Requests no new layout, so the value takes effect on the next measure pass.
        this.maxHeight = maxHeight;
    }

}
