/*
 * Binds the three views of MoneyFragment by resource id into its fields and clears them again on
 * unbind. Each lookup throws if fragment_money lacks that view or its type differs. Because the
 * binding writes the fields directly, they must stay non-private. A second unbind throws, because
 * target is already null.
 */
package com.ixnevex.cloud.webtv.yunshang.user.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class MoneyFragment_ViewBinding<T extends MoneyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MoneyFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.loadingMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadingMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingMask = null;
        target.refresh = null;
        target.recyclerView = null;

        this.target = null;
    }
}
