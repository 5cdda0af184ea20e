package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemLiveNews;

/**
 * A list row for a live broadcast item: the program's ItemLiveNews row.
 */
public class LiveItemDelegate extends RecyclerItemDelegate {

    public LiveItemDelegate(Context context) {
        super(new ItemLiveNews());
    }
}
