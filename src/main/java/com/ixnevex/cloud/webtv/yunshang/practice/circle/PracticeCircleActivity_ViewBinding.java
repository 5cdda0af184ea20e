/*
 * Connects the activity's annotated fields to views found in the layout and wires the back and add
 * buttons to onViewClicked; unbind reverses all of it. Every lookup is required, so the
 * constructor must get the inflated root as source and fails if a view is missing or of another
 * type. The button views are kept so that unbind can detach their listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.circle;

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
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Generic over T so that a subclass of the activity can be bound through the same fields.
 */
public class PracticeCircleActivity_ViewBinding<T extends PracticeCircleActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the add button's listener.
     */
    private View view2131296346;

    /**
     * Kept only so unbind can clear the back button's listener.
     */
    private View view2131296431;

    @UiThread
    public PracticeCircleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws with the quoted description when the id is absent or the
        // view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        view2131296431 = view;
        // The debouncing listener ignores clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails at once instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
        target.editbar = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity.
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;

        this.target = null;
    }
}
