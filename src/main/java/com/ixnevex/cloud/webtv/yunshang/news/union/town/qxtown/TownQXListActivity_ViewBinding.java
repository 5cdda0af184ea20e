/*
 * ButterKnife binding for TownQXListActivity: binds the title text view and routes back_btn clicks
 * through a debouncing listener to onViewClicked; unbind clears both and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TownQXListActivity_ViewBinding<T extends TownQXListActivity> implements Unbinder {
    protected T target;

    private View backBtnView;

    @UiThread
    public TownQXListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks a TextView with id title, so activity_town_qx_list must keep
        // it alongside back_btn.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        // Removing the listener drops its reference to the activity, which the anonymous listener
        // holds through target.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
