/*
 * Puts ScoopVideoViewDelegete, built with isMain and the context, into ScoopListDelegate so the
 * RecyclerView list can use it.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopVideoViewDelegete;

/**
 * A report with a video.
 */
public class ScoopItemDelegate extends ScoopListDelegate {

    public ScoopItemDelegate(boolean isMain, Context context) {
        super(context, new ScoopVideoViewDelegete(isMain, context));
    }
}
