package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;

/**
 * A list row for a video item with a large cover: the program's ItemVideoLarge row (made without a context: the row loads its pictures with the application's).
 */
public class FooterItemDelegate extends RecyclerItemDelegate {

    public FooterItemDelegate() {
        super(new ItemVideoLarge(AppContext.getInstance()));
    }
}
