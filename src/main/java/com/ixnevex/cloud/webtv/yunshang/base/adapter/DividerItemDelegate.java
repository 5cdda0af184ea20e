package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.RecyclerItemDelegate;

/**
 * A list row for a news item without a picture: the program's ItemNoPicture row.
 */
public class DividerItemDelegate extends RecyclerItemDelegate {

    public DividerItemDelegate() {
        super(new ItemNoPicture());
    }
}
