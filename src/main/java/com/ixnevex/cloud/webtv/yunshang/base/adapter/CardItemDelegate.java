package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.RecyclerItemDelegate;

/**
 * A list row for a video item with a large cover: the program's ItemVideoLarge row.
 */
public class CardItemDelegate extends RecyclerItemDelegate {

    public CardItemDelegate(Context context) {
        super(new ItemVideoLarge(context));
    }
}
