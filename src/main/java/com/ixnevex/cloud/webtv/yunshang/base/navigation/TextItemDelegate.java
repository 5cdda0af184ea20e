package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemNoPicture;

/**
 * A list row for a news item without a picture: the program's ItemNoPicture row.
 */
public class TextItemDelegate extends RecyclerItemDelegate {

    public TextItemDelegate(Context context) {
        super(new ItemNoPicture());
    }
}
