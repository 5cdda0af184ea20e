package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvGroup;

/**
 * A list row for a group of adverts in a grid: the program's ItemAdvGroup row.
 */
public class GridItemDelegate extends RecyclerItemDelegate {

    public GridItemDelegate(Context context) {
        super(new ItemAdvGroup(context));
    }
}
