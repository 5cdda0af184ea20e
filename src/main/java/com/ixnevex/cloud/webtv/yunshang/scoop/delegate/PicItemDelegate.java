/*
 * Puts ScoopPhotoViewDelegete, built with isMain and the context, into ScoopListDelegate so the
 * RecyclerView list can use it.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopPhotoViewDelegete;

/**
 * A report with pictures.
 */
public class PicItemDelegate extends ScoopListDelegate {

    public PicItemDelegate(boolean isMain, Context context) {
        super(context, new ScoopPhotoViewDelegete(isMain, context));
    }
}
