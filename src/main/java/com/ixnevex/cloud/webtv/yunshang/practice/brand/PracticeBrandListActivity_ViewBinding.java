/*
 * Connects PracticeBrandListActivity to its inflated layout: the constructor looks up the recycler
 * view and the back button, stores the view into the activity field and sends back-button clicks
 * to onViewClicked. unbind later clears both references and the click listener.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeBrandListActivity_ViewBinding<T extends PracticeBrandListActivity> implements Unbinder {

    protected T target;
    private View backBtnView;

    @UiThread
    public PracticeBrandListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.recycle_view is absent or is not a RecyclerView; the quoted text names
        // the field in that error.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        this.backBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not call finish
        // twice.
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
        // target is set to null at the end, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.recycleView = null;


        // Removing the listener drops its captured reference to the activity.
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;


        this.target = null;
    }
}
