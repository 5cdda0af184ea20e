package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Sizes a grid that sits inside a scrolling list to all its rows.
 */
public class GridUtils {

    /**
     * Lays the grid out in numColumns columns and, when rowHeight (in dp) is above 0, makes it
     * high enough for all its rows; otherwise the grid keeps its height.
     */
    public static void setGridViewHeight(int numColumns, GridView gridView, int rowHeight) {
        gridView.setNumColumns(numColumns);
        ListAdapter adapter = gridView.getAdapter();
        if (rowHeight <= 0 || adapter == null) {
            return;
        }
        int rows = (adapter.getCount() + numColumns - 1) / numColumns;
        float density = gridView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = (int) (rows * rowHeight * density);
        gridView.setLayoutParams(params);
    }
}
