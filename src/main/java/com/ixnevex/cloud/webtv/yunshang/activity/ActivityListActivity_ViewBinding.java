/*
 * Connects ActivityListActivity's annotated fields to views found by id in a source view, and
 * clears them again on unbind. The constructor fills all five fields at once. unbind nulls them
 * and drops the target, so a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActivityListActivity_ViewBinding<T extends ActivityListActivity> implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public ActivityListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with this id is missing or is of another type,
        // and names the field in its message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind from running.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadingMask = null;
        target.backBtn = null;

        this.target = null;
    }
}
