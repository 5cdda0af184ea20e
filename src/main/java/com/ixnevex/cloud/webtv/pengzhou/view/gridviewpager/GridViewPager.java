/*
 * Splits a flat data list into pages of rowCount × columnCount cells, one grid per page, and shows
 * those grids as the pages of a ViewPager. setGridViewPagerDataAdapter copies the data and the
 * grid size from the data adapter and then calls updatePages. updatePages reuses, trims or creates
 * grids, gives each one an adapter for its slice of the data and a click listener that carries its
 * page index, and then installs a fresh pager adapter over the shared grid list. onMeasure sizes
 * the pager to its tallest page, and once a nest parent is set, every touch stage asks the parent
 * chain not to intercept.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.gridviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends ViewPager {

    /**
     * 每一个GridView加载一页
     */
    private List<GridView> gridViews = new ArrayList<GridView>();
    /**
     * viewpager的adapter
     */
    private GridViewPagerAdapter pagerAdapter;
    /**
     * 数据list
     */
    private List data;
    /**
     * 列数
     */
    private int columnCount;
    /**
     * 行数
     */
    private int rowCount;

    /**
     * 一共多少页
     */
    private int pageCount;

    private GridViewPagerDataAdapter dataAdapter;
    /**
     * Only checked against null. When set, touch handling blocks interception through getParent(),
     * not through this view.
     */
    private ViewGroup nestParent;

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setNestParent(ViewGroup parent) {
        this.nestParent = parent;
    }

    public GridViewPagerDataAdapter getGridViewPagerDataAdapter() {
        return dataAdapter;
    }

    public void setGridViewPagerDataAdapter(GridViewPagerDataAdapter dataAdapter) {
        this.dataAdapter = dataAdapter;
        // A null or empty list returns before any field but dataAdapter changes, so the previous
        // pages and counts stay as they were.
        if (dataAdapter.data == null || dataAdapter.data.size() == 0) {
            return;
        }
        data = dataAdapter.data;

        rowCount = dataAdapter.rowCount;
        columnCount = dataAdapter.columnCount;
        updatePages();
    }

    /**
     * 设置分页，更新整个显示数据
     */
    public void updatePages() {
        // Ceiling division, so rowCount * columnCount must be nonzero. With 10 items, 2 rows and 3
        // columns: 10 / 6 = 1, and the remainder 4 adds one, so pageCount is 2. Page 1 then gets
        // from = 6 and to = min(12, 10) = 10.
        pageCount = data.size() / (rowCount * columnCount);
        pageCount = pageCount + (data.size() % (rowCount * columnCount) == 0 ? 0 : 1);

        // Surplus grids are dropped from the end when the new data needs fewer pages.
        if (gridViews.size() > pageCount) {
            for (int i = gridViews.size() - 1; i >= pageCount; i--) {
                gridViews.remove(i);
            }
        }
        for (int page = 0; page < pageCount; page++) {
            WrapContentGridView gridView;
            if (page < gridViews.size()) {
                // Every grid added to the list below is a WrapContentGridView, so this cast
                // matches.
                gridView = (WrapContentGridView) gridViews.get(page);
            } else {
                gridView = new WrapContentGridView(getContext());
                gridView.setGravity(Gravity.CENTER);
                gridView.setClickable(true);
                gridView.setFocusable(true);
                gridViews.add(gridView);
            }

            //列数
            gridView.setNumColumns(columnCount);
            //对应页数据的起始索引（包括）
            int from = page * rowCount * columnCount;
            //不包括结束索引
            int to = Math.min((page + 1) * rowCount * columnCount, data.size());
            //设置网格
            gridView.setAdapter(dataAdapter.getGridViewAdapter(data.subList(from, to), page));

            // The anonymous listener needs a final copy of the changing loop counter. It passes
            // the page index so dataAdapter can map the in-page position back to the whole list.
            final int p = page;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(
                        AdapterView<?> parent,
                        View view,
                        int position,
                        long id) {
                    dataAdapter.onItemClick(parent, view, position, id, p);
                }
            });
        }
        // A new adapter is set on every update, so the pager rebuilds its pages from the updated
        // grid list.
        pagerAdapter = new GridViewPagerAdapter(getContext(), gridViews);
        setAdapter(pagerAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取所有页中最高的GridView的高度
        int height = 0;
        for (int i = 0; gridViews != null && i < gridViews.size(); i++) {
            View child = gridViews.get(i);
            // An UNSPECIFIED height lets each grid report its full content height instead of being
            // limited by the pager's own spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        // Padding is added back and the height is passed as EXACTLY, so the pager takes the
        // tallest page plus padding whatever its layout height says.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height + getPaddingBottom() + getPaddingTop(), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (nestParent != null) {
            // requestDisallowInterceptTouchEvent is passed on up through the ancestors, so an
            // enclosing scroller does not take over the pager's swipes. Repeating it in all three
            // touch stages keeps the flag set for the whole gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (nestParent != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (nestParent != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
