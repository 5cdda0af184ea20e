/*
 * Connects GovernmentListActivity to its layout: the constructor finds the required title view and
 * the back button, and routes back-button clicks to onViewClicked. unbind undoes each of these
 * steps, and it may be called only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.government;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class GovernmentListActivity_ViewBinding<T extends GovernmentListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the back button.
     */
    private View back;

    @UiThread
    public GovernmentListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // A missing or wrongly typed view here fails at bind time, not at first use.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        back = view;
        // The debouncing listener ignores clicks that arrive too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        back.setOnClickListener(null);
        back = null;
        this.target = null;
    }
}
