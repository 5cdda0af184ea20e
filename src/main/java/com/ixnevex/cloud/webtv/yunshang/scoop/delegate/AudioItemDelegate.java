/*
 * Puts ScoopRadioViewDelegete, built with isMain and the context, into ScoopListDelegate so the
 * RecyclerView list can use it.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.delegate;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.scoop.itemview.ScoopRadioViewDelegete;

/**
 * A report with a recording.
 */
public class AudioItemDelegate extends ScoopListDelegate {

    public AudioItemDelegate(boolean isMain, Context context) {
        super(context, new ScoopRadioViewDelegete(isMain, context));
    }
}
