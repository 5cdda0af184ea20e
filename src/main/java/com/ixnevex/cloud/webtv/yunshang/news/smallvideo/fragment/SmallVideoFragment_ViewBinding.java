/*
 * Connects the fragment's four view fields to views found by id in a root view, and clears them
 * again in unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SmallVideoFragment_ViewBinding<T extends SmallVideoFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws with the field's name if the id is missing or the view has the wrong
     * type, so a layout mismatch fails at bind time rather than as a later null.
     */
    @UiThread
    public SmallVideoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.activityListVideo = Utils.findRequiredViewAsType(source, R.id.activity_list_video, "field 'activityListVideo'", RelativeLayout.class);
    }

    /**
     * Can run only once: the target reference is cleared first, and a second call throws
     * IllegalStateException. Nulling the fields drops the fragment's references to the old views.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.activityListVideo = null;
    }
}
