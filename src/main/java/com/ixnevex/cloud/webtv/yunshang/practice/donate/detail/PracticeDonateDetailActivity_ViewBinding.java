/*
 * Connects PracticeDonateDetailActivity to its layout. The constructor looks up the six form
 * inputs in the source view and assigns them to the activity's fields. It then routes clicks on
 * both the back and commit buttons to the same onViewClicked, which tells them apart by view id.
 * unbind clears the fields, both click listeners and then the target, and a second call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeDonateDetailActivity_ViewBinding<T extends PracticeDonateDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Both button views are kept only so unbind can detach their listeners.
     */
    private View backBtnView;
    private View commitBtnView;

    @UiThread
    public PracticeDonateDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.postNum = Utils.findRequiredViewAsType(source, R.id.post_num, "field 'postNum'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
        // Each required lookup throws an exception naming the field or method if its id is missing
        // from the layout, so the layout must contain every id bound here.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
        commitBtnView = view;
        // DebouncingOnClickListener passes the clicked view through, which lets onViewClicked
        // switch on its id.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.address = null;
        target.postNum = null;
        target.phone = null;
        target.content = null;
        target.remark = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;

        this.target = null;

    }
}
