package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.base.navigation.ThreePicItemDelegate;

/**
 * A news item with several pictures: the home feed's three-picture row.
 */
public class NewsImagesItemDelegate extends ThreePicItemDelegate {

    public NewsImagesItemDelegate(Context context) {
        super(context);
    }
}
