package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSmallVideo;

/**
 * A list row for a small-video item: the program's ItemSmallVideo row.
 */
public class GalleryItemDelegate extends RecyclerItemDelegate {

    public GalleryItemDelegate(Context context) {
        super(new ItemSmallVideo(context));
    }
}
