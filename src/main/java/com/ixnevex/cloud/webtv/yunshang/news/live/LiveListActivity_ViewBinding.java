/*
 * Binds the activity's title bar, list, refresh layout and loading overlay fields by id, and sends
 * clicks on both title icons to onViewClicked. unbind nulls the fields, detaches the click
 * listeners and clears target, so a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LiveListActivity_ViewBinding<T extends LiveListActivity> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept so unbind can remove their listeners, which capture target and
     * would otherwise keep the activity reachable from the views.
     */
    private View titleLeftView;
    private View titleRightView;

    @UiThread
    public LiveListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'mLiveRecyclerView'", ListView.class);
        target.mLliveRefresh = Utils.findRequiredViewAsType(source, R.id.live_refresh, "field 'mLliveRefresh'", SmartRefreshLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.lives_loading, "field 'mLoading'", LoadingLayout.class);
        View view;
        // The view is looked up once and then cast, so one failure message can name both the field
        // and the click method that need it.
        target.titleLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'"), R.id.title_left, "field 'titleLeft'", ImageView.class);
        titleLeftView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleRight = Utils.castView(view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'"), R.id.title_right, "field 'titleRight'", ImageView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mLiveRecyclerView = null;
        target.mLliveRefresh = null;
        target.mLoading = null;
        target.titleLeft = null;
        target.titleRight = null;

        // Listeners are cleared before the view references are dropped, since these fields are the
        // only handle on the views here.
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;

        this.target = null;
    }
}
