package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.RecyclerItemDelegate;

/**
 * A list row for a top item without a picture: the program's ItemTopNoPicture row.
 */
public class TopicItemDelegate extends RecyclerItemDelegate {

    public TopicItemDelegate(Context context) {
        super(new ItemTopNoPicture(context));
    }
}
