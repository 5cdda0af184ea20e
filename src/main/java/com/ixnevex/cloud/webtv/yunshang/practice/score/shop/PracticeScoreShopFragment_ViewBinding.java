/*
 * Fills the fragment's recycleView, refresh and loadMask fields from the inflated root view when
 * the fragment binds, and sets them back to null on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreShopFragment_ViewBinding<T extends PracticeScoreShopFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PracticeScoreShopFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view is not of the given class,
        // so the layout must keep these three ids with these types.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        this.target = null;
    }
}
