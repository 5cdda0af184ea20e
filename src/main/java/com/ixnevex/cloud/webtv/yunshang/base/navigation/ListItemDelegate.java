package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonRight;

/**
 * A list row for a news item with its picture on the right: the program's ItemCommonRight row.
 */
public class ListItemDelegate extends RecyclerItemDelegate {

    public ListItemDelegate(Context context) {
        super(new ItemCommonRight(context));
    }
}
