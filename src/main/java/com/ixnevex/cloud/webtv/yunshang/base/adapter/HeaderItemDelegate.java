package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.RecyclerItemDelegate;

/**
 * A list row for a top item with its picture: the program's ItemTopNews row.
 */
public class HeaderItemDelegate extends RecyclerItemDelegate {

    public HeaderItemDelegate(Context context) {
        super(new ItemTopNews(context));
    }
}
