package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTeleText;

/**
 * A list row for an image-text (teletext) live item: the program's ItemTeleText row.
 */
public class ImageTextItemDelegate extends RecyclerItemDelegate {

    public ImageTextItemDelegate(Context context) {
        super(new ItemTeleText(context));
    }
}
