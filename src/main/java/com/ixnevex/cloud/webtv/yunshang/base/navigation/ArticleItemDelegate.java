package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTitleNews;

/**
 * A list row for a title news (article) item: the program's ItemTitleNews row.
 */
public class ArticleItemDelegate extends RecyclerItemDelegate {

    public ArticleItemDelegate(Context context) {
        super(new ItemTitleNews(context));
    }
}
