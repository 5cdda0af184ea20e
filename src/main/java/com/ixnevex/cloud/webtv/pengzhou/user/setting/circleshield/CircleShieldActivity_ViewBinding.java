/*
 * Fills CircleShieldActivity's five annotated view fields from the given root view by id and nulls
 * them again on unbind. Each lookup is required and type-checked, so a layout missing one of these
 * ids, or holding the wrong view type, fails at bind time with the quoted field name in the error.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.setting.circleshield;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

public class CircleShieldActivity_ViewBinding<T extends CircleShieldActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CircleShieldActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding works once: target is nulled at the end, so a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitle = null;
        target.mRecyclerView = null;
        target.refresh = null;
        target.loadMask = null;
        target.backBtn = null;
        this.target = null;
    }
}
