package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of a circle row's text and its expand label, both declared in the row layout.
 */
public class MyExpandableTextView extends LinearLayout {

    public MyExpandableTextView(Context context) {
        super(context);
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
