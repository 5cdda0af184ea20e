package com.ixnevex.cloud.webtv.pengzhou.view.scrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager for a RecyclerView inside a ScrollView. From API 23 the ScrollView passes
 * its remaining height with the UNSPECIFIED spec and LinearLayoutManager would fill only that, so
 * the layout space is widened to every item and the wrapping RecyclerView shows the list in full.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return Integer.MAX_VALUE / 4;
    }
}
