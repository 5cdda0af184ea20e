package com.ixnevex.cloud.webtv.pengzhou.view.gridviewpager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Data for a GridViewPager: the full item list, and how many rows and columns one page holds.
 * Subclasses build the adapter of each page and handle item clicks.
 */
public abstract class GridViewPagerDataAdapter<T> {
    public List<T> data;
    public int rowCount;
    public int columnCount;

    public GridViewPagerDataAdapter(List<T> data, int rowCount, int columnCount) {
        this.data = data;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    /**
     * Adapter for one page; currentList holds only the items of page pageIndex.
     */
    public abstract BaseAdapter getGridViewAdapter(List<T> currentList, int pageIndex);

    /**
     * position is within the page, not within the full list.
     */
    public abstract void onItemClick(AdapterView parent, View view, int position, long id, int pageIndex);
}
