package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.RecyclerItemDelegate;

/**
 * A list row for a news item with its cover on the right: the program's ItemCommonRight row.
 */
public class NewsCoverItemDelegate extends RecyclerItemDelegate {

    public NewsCoverItemDelegate(Context context) {
        super(new ItemCommonRight(context));
    }
}
