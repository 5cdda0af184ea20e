/*
 * Wires four views of a CircleMomentFragment layout into the fragment's fields and clears them
 * again. The constructor looks each view up by id in the given root, and unbind nulls the same
 * four fields, so both methods must change together when a field is added or removed.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class CircleMomentFragment_ViewBinding<T extends CircleMomentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CircleMomentFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class fails here, and the
        // quoted field name is what the error reports.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadMask = null;
        target.refresh = null;
        target.editbar = null;
    }
}
