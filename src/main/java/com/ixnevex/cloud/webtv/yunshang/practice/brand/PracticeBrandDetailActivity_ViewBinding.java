/*
 * Connects PracticeBrandDetailActivity's title, cover and summary fields to views in the source
 * layout and sends back-button clicks to onViewClicked. unbind clears the fields, detaches the
 * listener, and fails if it is called twice.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeBrandDetailActivity_ViewBinding<T extends PracticeBrandDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The back button has no field in the activity, so its view is kept here only so that unbind
     * can remove the listener.
     */
    private View backBtnView;

    @UiThread
    public PracticeBrandDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", RoundedImageView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);

        View view;
        // Method-only binding: the view must exist in the layout but is never assigned to the
        // activity.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // The click is forwarded to onViewClicked, which finishes the activity, and rapid repeat
        // clicks are dropped.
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
        // Throws once bindings are cleared, so a repeat call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.cover = null;
        target.summary = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;

        // Clearing target last makes any later unbind fail the check above.
        this.target = null;
    }
}
