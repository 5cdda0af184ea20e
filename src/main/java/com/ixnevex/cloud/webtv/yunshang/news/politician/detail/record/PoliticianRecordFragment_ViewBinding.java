/*
 * Binds PoliticianRecordFragment's list and loading mask from the inflated root by id, throwing if
 * either is missing or has another type. unbind clears both fields and throws if called a second
 * time, since the first call nulls target.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.detail.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PoliticianRecordFragment_ViewBinding<T extends PoliticianRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PoliticianRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.loadMask = null;

        this.target = null;
    }
}
