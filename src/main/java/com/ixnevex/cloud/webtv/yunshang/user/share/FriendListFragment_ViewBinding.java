/*
 * Fills FriendListFragment's four annotated view fields from its inflated root view by id and
 * nulls them on unbind. Every lookup is required and type-checked, so a missing or mistyped id
 * fails at bind time, naming the field.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class FriendListFragment_ViewBinding<T extends FriendListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public FriendListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mLoadingLayout'", LoadingLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.friendNum = Utils.findRequiredViewAsType(source, R.id.friendNum, "field 'friendNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.refresh = null;
        target.mLoadingLayout = null;
        target.recyclerView = null;
        target.friendNum = null;

        this.target = null;
    }
}
