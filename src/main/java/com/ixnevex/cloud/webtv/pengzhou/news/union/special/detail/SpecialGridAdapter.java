/*
 * Adapts a list of strings to a grid, one item_special_grid cell per string. The list is held as
 * given by setmList and counts as empty until it is set.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;

import java.util.List;

/**
 * 专题栏目宫格：每格为一个栏目名称。
 */
public class SpecialGridAdapter extends BaseAdapter {

    private Context mC;
    private List<String> mList;

    public SpecialGridAdapter(Context mC) {
        this.mC = mC;
    }

    public void setmList(List<String> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled cell is reused as it is. The cast below requires the root of
        // item_special_grid to be a TextView, or getView throws ClassCastException.
        if (view == null) {
            view = LayoutInflater.from(mC).inflate(R.layout.item_special_grid, viewGroup, false);
        }
        ((TextView) view).setText(mList.get(i));
        return view;
    }
}
