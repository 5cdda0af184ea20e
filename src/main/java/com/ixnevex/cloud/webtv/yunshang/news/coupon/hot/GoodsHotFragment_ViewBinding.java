/*
 * Fills GoodsHotFragment's three bound view fields by id from the inflated root and clears them on
 * unbind. findRequiredViewAsType throws, naming the field, if a view is missing or of another
 * type, so fragment_goods_hot must hold all three ids.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class GoodsHotFragment_ViewBinding<T extends GoodsHotFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsHotFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSelectRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'mSelectRecyclerview'", RecyclerView.class);
        target.mSelectRefresh = Utils.findRequiredViewAsType(source, R.id.hot_refresh, "field 'mSelectRefresh'", SmartRefreshLayout.class);
        target.mSelectLoading = Utils.findRequiredViewAsType(source, R.id.hot_loading, "field 'mSelectLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSelectRecyclerview = null;
        target.mSelectRefresh = null;
        target.mSelectLoading = null;

        this.target = null;
    }
}
