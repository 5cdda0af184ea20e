package com.ixnevex.cloud.webtv.pengzhou.view.AddPictureView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Picture area declared in the add-scoop layout; the page lists its pictures in a RecyclerView
 * and leaves this view empty.
 */
public class GridImageView extends LinearLayout {

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
