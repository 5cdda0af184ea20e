package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemUnion;

/**
 * A list row for a union (town or department) item: the program's ItemUnion row.
 */
public class UnionItemDelegate extends RecyclerItemDelegate {

    public UnionItemDelegate(Context context) {
        super(new ItemUnion(context));
    }
}
