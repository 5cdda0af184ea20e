package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCatchNews;

/**
 * A list row for a caught-news (comment) item: the program's ItemCatchNews row.
 */
public class CommentItemDelegate extends RecyclerItemDelegate {

    public CommentItemDelegate(Context context) {
        super(new ItemCatchNews(context));
    }
}
