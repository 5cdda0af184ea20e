/*
 * Binds the recycler list, refresh layout, loading mask and edit bar of a FriendMomentFragment
 * from the given root view, and unbind releases them. The lookup order differs from the circle
 * moment binding, but this has no effect because each field is set independently.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class FriendMomentFragment_ViewBinding<T extends FriendMomentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FriendMomentFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The lookup fails at once, naming the quoted field, when the id is absent or the view has
        // an unexpected type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of running twice.
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.editbar = null;
    }
}
