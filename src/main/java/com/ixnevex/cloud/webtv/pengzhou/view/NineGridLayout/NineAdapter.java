package com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout;

import android.content.Context;
import android.view.View;

import com.ixnevex.cloud.webtv.pengzhou.entity.Image;

import java.util.List;

/**
 * Feeds a NineLayout: one cell view per image of list.
 */
public abstract class NineAdapter {
    protected Context context;
    protected List<Image> list;

    public NineAdapter(Context context, List<Image> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public abstract String getUrl(int position);

    /**
     * view is the cell's previous view, or null.
     */
    public abstract View getView(int i, View view);
}
