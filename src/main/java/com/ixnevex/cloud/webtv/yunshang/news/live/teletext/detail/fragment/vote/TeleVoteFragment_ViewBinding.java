/*
 * Binds the fragment's refresh layout, list and loading layout to the views with the matching ids
 * in the given root. unbind() clears those fields and may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleVoteFragment_ViewBinding<T extends TeleVoteFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TeleVoteFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type, and the quoted field name
        // identifies it if the lookup fails.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh = null;
        target.recyclerView = null;
        target.layout = null;

        this.target = null;
    }
}
