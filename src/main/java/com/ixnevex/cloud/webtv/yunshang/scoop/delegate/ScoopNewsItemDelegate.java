/*
 * Puts ScoopNoPhotoViewDelegete, built with isMain and the context, into ScoopListDelegate so the
 * RecyclerView list can use it.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopNoPhotoViewDelegete;

/**
 * A report of text only.
 */
public class ScoopNewsItemDelegate extends ScoopListDelegate {

    public ScoopNewsItemDelegate(boolean isMain, Context context) {
        super(context, new ScoopNoPhotoViewDelegete(isMain, context));
    }
}
