/*
 * Attaches GovernmentListFragment's five view fields to views found in the given root view. The
 * fragment binds against its inflated root in onCreateView. unbind sets every field to null so the
 * views are released, and it may run only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

public class GovernmentListFragment_ViewBinding<T extends GovernmentListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GovernmentListFragment_ViewBinding(T target, View source) {
        // Each lookup fails at once if the layout lacks the id or the view has a different type,
        // so layout changes must keep these five ids and types.
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitle = null;
        target.refresh = null;
        target.loadMask = null;
        target.recyclerView = null;
        target.barlayout = null;
        this.target = null;
    }
}
