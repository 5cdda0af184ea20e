/*
 * Links ActAlbumFragment's two @BindView fields to their views. The constructor looks up each
 * required view in the root by id and type and stores it in the fragment, and unbind clears the
 * fields again. ButterKnife.bind(this, rootView) in ActivityBaseFragment reaches this class, which
 * is why those fields cannot be private.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActAlbumFragment_ViewBinding<T extends ActAlbumFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ActAlbumFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mAlbumRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recyclerView, "field 'mAlbumRecyclerView'", RecyclerView.class);
        target.mAlbumLoading = Utils.findRequiredViewAsType(source, R.id.act_album_loading, "field 'mAlbumLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one has already cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mAlbumRecyclerView = null;
        target.mAlbumLoading = null;

        this.target = null;
    }
}
