package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLeft;

/**
 * A list row for a news item with its picture on the left: the program's ItemCommonLeft row.
 */
public class NewsItemDelegate extends RecyclerItemDelegate {

    public NewsItemDelegate(Context context) {
        super(new ItemCommonLeft(context));
    }
}
