/*
 * Exposes a prebuilt list of grids to a ViewPager, one grid per page, without creating any views
 * itself. Each page object is the grid view itself, so isViewFromObject compares by identity.
 * Destroyed pages stay in the list and can be attached again later.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.gridviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * 每个viewpager的适配器-由多个GridView来组成一个
 */

public class GridViewPagerAdapter extends PagerAdapter {
    private List<GridView> pageViews;

    public GridViewPagerAdapter(Context context, List<GridView> pages) {
        this.pageViews = pages;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // A view can have only one parent, and addView throws if the grid is still attached
        // elsewhere, for example to a pager from an earlier adapter, so it is detached first.
        if (pageViews.get(position).getParent() != null) {
            ((ViewGroup) pageViews.get(position).getParent()).removeView(pageViews.get(position));
        }
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

}
