package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;

/**
 * A list row for a top item without a picture, a plain title between the rows: the program's ItemTopNoPicture row (made without a context: the row loads its pictures with the application's).
 */
public class DividerItemDelegate extends RecyclerItemDelegate {

    public DividerItemDelegate() {
        super(new ItemTopNoPicture(AppContext.getInstance()));
    }
}
