package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.RecyclerItemDelegate;

/**
 * A list row for a title news item that opens its page: the program's ItemTitleNews row.
 */
public class H5ItemDelegate extends RecyclerItemDelegate {

    public H5ItemDelegate(Context context) {
        super(new ItemTitleNews(context));
    }
}
