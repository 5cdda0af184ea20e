package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;

/**
 * A list row for a top item with its picture: the program's ItemTopNews row (made without a context: the row loads its pictures with the application's).
 */
public class BannerItemDelegate extends RecyclerItemDelegate {

    public BannerItemDelegate() {
        super(new ItemTopNews(AppContext.getInstance()));
    }
}
