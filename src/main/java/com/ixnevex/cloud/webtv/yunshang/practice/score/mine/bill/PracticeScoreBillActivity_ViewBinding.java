/*
 * Connects PracticeScoreBillActivity's annotated fields and click method to its layout. The
 * constructor looks up each required view in source, casts it and assigns it to the target's
 * field. It gives year, month, back_btn and outside a listener that forwards to onViewClicked.
 * unbind later reverses all of this and drops the target.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreBillActivity_ViewBinding<T extends PracticeScoreBillActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;
    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View backBtnView;
    private View outsideView;
    private View monthView;
    private View yearView;

    @UiThread
    public PracticeScoreBillActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails when the id is absent or the view has another type, and its
        // message names the field.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        View view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
        target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
        yearView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // reset, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
        target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
        monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycleDate = Utils.findRequiredViewAsType(source, R.id.recycle_date, "field 'recycleDate'", RecyclerView.class);
        target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
        // back_btn and outside have no fields, only the click method.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.outside, "method 'onViewClicked'");
        outsideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws if unbind was already called.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the target's view fields and removes the listeners, whose anonymous classes hold
        // the target, so the views no longer reach the activity through this binding.
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
        target.year = null;
        target.month = null;
        target.recycleDate = null;
        target.dateLayout = null;

        yearView.setOnClickListener(null);
        yearView = null;
        monthView.setOnClickListener(null);
        monthView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        outsideView.setOnClickListener(null);
        outsideView = null;

        this.target = null;
    }
}
