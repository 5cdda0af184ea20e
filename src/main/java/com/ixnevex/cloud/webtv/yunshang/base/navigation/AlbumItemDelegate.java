package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;

/**
 * A list row for a picture album item: the program's ItemPicture row.
 */
public class AlbumItemDelegate extends RecyclerItemDelegate {

    public AlbumItemDelegate(Context context) {
        super(new ItemPicture(context));
    }
}
