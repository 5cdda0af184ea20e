/*
 * Fills LivesListActivity's @BindView fields from the inflated view tree and clears them again.
 * The constructor looks up each view by id and checks its class, so a layout that lacks one of
 * these ids or holds a different view type fails when binding instead of later. unbind nulls every
 * field and the target, and a second call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.pengzhou.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class LivesListActivity_ViewBinding<T extends LivesListActivity> implements Unbinder {
    /**
     * Set only between construction and unbind; null marks that unbind has already run.
     */
    protected T target;

    @UiThread
    public LivesListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field names show up in the lookup failure message, so keep them in step with
        // any field renames.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.lives_title, "field 'mTitleBar'", TitlebarView.class);
        target.mLivesList = Utils.findRequiredViewAsType(source, R.id.lives_list, "field 'mLivesList'", ListView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.livelistRefresh = Utils.findRequiredViewAsType(source, R.id.livelist_refresh, "field 'livelistRefresh'", QRefreshLayout.class);
        target.activityLivesList = Utils.findRequiredViewAsType(source, R.id.activity_lives_list, "field 'activityLivesList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleBar = null;
        target.mLivesList = null;
        target.mLoadingLayout = null;
        target.livelistRefresh = null;
        target.activityLivesList = null;

        this.target = null;
    }
}
