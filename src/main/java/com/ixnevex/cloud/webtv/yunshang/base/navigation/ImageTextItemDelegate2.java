package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvCommon;

/**
 * A list row for an advert with its picture and text: the program's ItemAdvCommon row.
 */
public class ImageTextItemDelegate2 extends RecyclerItemDelegate {

    public ImageTextItemDelegate2(Context context) {
        super(new ItemAdvCommon(context));
    }
}
