/*
 * ButterKnife binding for TownQXListFragment. It fills the fragment's five view fields from the
 * inflated fragment_town_qx_list root and nulls them again in unbind. There are no click bindings,
 * so nothing else needs clearing.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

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

public class TownQXListFragment_ViewBinding<T extends TownQXListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TownQXListFragment_ViewBinding(T target, View source) {
        // target is kept so unbind can later null the same fields.
        this.target = target;

        // Each lookup throws if the id is missing or has another type, so the layout must keep all
        // five views with these types.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.barlayout = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        this.target = null;
    }
}
