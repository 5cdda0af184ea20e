/*
 * ButterKnife binder that fills LiveListFragment's five view fields from the inflated layout and
 * empties them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LiveListFragment_ViewBinding<T extends LiveListFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup finds the view by ID under source and casts it to the field's type;
     * findRequiredViewAsType fails naming the field if a view is missing, so the layout must
     * contain all five IDs.
     */
    @UiThread
    public LiveListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mLiveRecyclerView'", ListView.class);
        target.mLliveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'mLliveRefresh'", SmartRefreshLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.lives_loading, "field 'mLoading'", LoadingLayout.class);
        target.title_layout = Utils.findRequiredViewAsType(source,R.id.title_layout,"field 'title_layout'",RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields leaves the fragment holding no views from this binding once they are
        // destroyed.
        target.mTitle = null;
        target.mLiveRecyclerView = null;
        target.mLliveRefresh = null;
        target.mLoading = null;
        target.title_layout = null;

        this.target = null;
    }
}
