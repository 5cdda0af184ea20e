/*
 * Connects PracticeDonateListActivity to its layout. The constructor looks up the list, the
 * refresh layout and the loading mask in the given source view, stores them in the activity's
 * fields, and routes back-button clicks to onViewClicked. unbind undoes all of this and can run
 * only once per binding, since a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeDonateListActivity_ViewBinding<T extends PracticeDonateListActivity> implements Unbinder {
    protected T target;

    private View backBtnView;

    @UiThread
    public PracticeDonateListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        // The back button view is kept so unbind can remove its listener.
        // DebouncingOnClickListener passes clicks through doClick to the activity.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: the constructor sets it and the end of unbind nulls
        // it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
