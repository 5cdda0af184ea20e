/*
 * Attaches SearchGoodsFragment's list, refresh layout and loading view by id from the inflated
 * root. It fails with the quoted field name if one is missing or has the wrong type. unbind nulls
 * those three fields and throws if called a second time.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SearchGoodsFragment_ViewBinding<T extends SearchGoodsFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public SearchGoodsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mSearchGoodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_goods_recyclerview, "field 'mSearchGoodsRecyclerview'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mSearchGoodsLoading = Utils.findRequiredViewAsType(source, R.id.search_goods_loading, "field 'mSearchGoodsLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target first and clearing it last is what lets a second unbind detect that
        // the bindings are already gone.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mSearchGoodsRecyclerview = null;
        target.mRefresh = null;
        target.mSearchGoodsLoading = null;

        this.target = null;
    }
}
