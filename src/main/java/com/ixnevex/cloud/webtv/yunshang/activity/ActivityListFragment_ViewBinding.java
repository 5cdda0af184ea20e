/*
 * Connects ActivityListFragment's annotated fields, including the title bar layout, to views found
 * by id in the inflated root, and clears them on unbind. The constructor sets all five fields.
 * unbind nulls them and drops the target, so calling it twice throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActivityListFragment_ViewBinding<T extends ActivityListFragment> implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public ActivityListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, and
        // puts the field name in the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.recyclerView = null;
        target.barlayout = null;
        target.refresh = null;
        target.loadingMask = null;

        this.target = null;
    }
}
