/*
 * Fills PracticeStreetRankActivity's annotated view fields from the given root and routes
 * back-button clicks to onViewClicked; unbind later releases them. The constructor throws if a
 * required id is missing or is of the wrong type. A second call to unbind throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeStreetRankActivity_ViewBinding<T extends PracticeStreetRankActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener installed on it.
     */
    private View backBtnView;

    @UiThread
    public PracticeStreetRankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
        backBtnView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backBtn = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        // Removing the listener drops its reference to the activity along with the view.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        // Clearing target marks the binding as released, which is what makes a repeated unbind
        // throw.
        this.target = null;
    }
}
