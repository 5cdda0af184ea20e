package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizes lists that sit inside a scroll view to their whole content.
 */
public class ListViewUtils {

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
     * Lays the grid out in numColumns columns and, when height (in dp) is above 0, makes it that
     * high; otherwise the grid keeps measuring its own height.
     */
    public static void calGridViewWidthAndHeigh(int numColumns, GridView gridView, int height) {
        gridView.setNumColumns(numColumns);
        if (height <= 0) {
            return;
        }
        float density = gridView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = (int) (height * density);
        gridView.setLayoutParams(params);
    }
}
