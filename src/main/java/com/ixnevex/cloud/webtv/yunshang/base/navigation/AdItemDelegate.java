package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvLarge;

/**
 * A list row for an advert with a large picture: the program's ItemAdvLarge row.
 */
public class AdItemDelegate extends RecyclerItemDelegate {

    public AdItemDelegate(Context context) {
        super(new ItemAdvLarge(context));
    }
}
