package com.ixnevex.cloud.webtv.pengzhou.view.MyListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sets the height of a list or grid from its rows, so it shows fully inside a scrolling parent.
 */
public class ListViewUtil {

    /**
     * Height = every row's measured height plus the dividers; does nothing without an adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Height = the first item's height times the number of rows, plus rowSpacing between rows.
     * For example 5 items in 2 columns of 60 px with rowSpacing 40 give 3 rows: 3 * 60 + 2 * 40.
     */
    public static void calGridViewWidthAndHeigh(int numColumns, GridView gridView, int rowSpacing) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0 || numColumns <= 0) {
            return;
        }
        View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        int rows = (adapter.getCount() + numColumns - 1) / numColumns;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows + rowSpacing * (rows - 1);
        gridView.setLayoutParams(params);
    }
}
