package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemGoodLife;

/**
 * A list row for a good-life card item: the program's ItemGoodLife row.
 */
public class CardItemDelegate extends RecyclerItemDelegate {

    public CardItemDelegate(Context context) {
        super(new ItemGoodLife(context));
    }
}
