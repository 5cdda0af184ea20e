package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLeft;

/**
 * A list row for a video news item: the program's ItemVideoLeft row.
 */
public class VideoItemDelegate extends RecyclerItemDelegate {

    public VideoItemDelegate(Context context) {
        super(new ItemVideoLeft(context));
    }
}
