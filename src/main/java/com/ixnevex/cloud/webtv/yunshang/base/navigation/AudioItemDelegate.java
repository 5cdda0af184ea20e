package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoRight;

/**
 * A list row for a video or audio item with its cover on the right: the program's ItemVideoRight row.
 */
public class AudioItemDelegate extends RecyclerItemDelegate {

    public AudioItemDelegate(Context context) {
        super(new ItemVideoRight(context));
    }
}
