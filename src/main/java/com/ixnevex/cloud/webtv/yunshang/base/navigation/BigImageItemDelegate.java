package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLarge;

/**
 * A list row for a news item with a large picture: the program's ItemCommonLarge row.
 */
public class BigImageItemDelegate extends RecyclerItemDelegate {

    public BigImageItemDelegate(Context context) {
        super(new ItemCommonLarge(context));
    }
}
