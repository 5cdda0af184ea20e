/*
 * Binds PracticeActApplyActivity's annotated fields to views in its layout and sends clicks on the
 * upload and back buttons to onViewClicked through debouncing listeners. Every id is looked up as
 * required, so a layout missing one fails during construction. unbind may be called once; it nulls
 * the fields, detaches both listeners and drops the target.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeActApplyActivity_ViewBinding<T extends PracticeActApplyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners; the back button has no field in the activity.
     */
    private View uploadBtnView;
    private View backBtnView;

    @UiThread
    public PracticeActApplyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Found once and used for both the field and the listener, so both refer to one view.
        view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onViewClicked'");
        target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", TextView.class);
        uploadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", EditText.class);
        target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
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
        T target = this.target;
        // A second unbind fails here instead of touching the already nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.uploadBtn = null;
        target.title = null;
        target.summary = null;
        target.NinePhotoLayout = null;
        target.loadMask = null;
        target.recycleView = null;

        // The listeners capture target, so clearing them stops the views from keeping the activity
        // reachable.
        uploadBtnView.setOnClickListener(null);
        uploadBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
