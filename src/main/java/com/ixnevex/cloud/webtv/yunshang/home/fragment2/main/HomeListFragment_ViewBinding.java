/*
 * Binds four views of a HomeListFragment, found by ID under source, into its fields when the
 * binding is created. unbind sets those fields to null again, and a second unbind call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class HomeListFragment_ViewBinding<T extends HomeListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing or the view has another type, so the
        // fragment's layout must contain all four views.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
        target.mediaEnter = Utils.findRequiredViewAsType(source, R.id.media_enter, "field 'mediaEnter'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared only at the end of unbind, so this check catches repeat calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.listview = null;
        target.refresh = null;
        target.loadingMask = null;
        target.mediaEnter = null;

        this.target = null;
    }
}
