/*
 * Connects the activity's back_btn to onViewClicked through a DebouncingOnClickListener, and keeps
 * that view so unbind can detach the listener again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreShopActivity_ViewBinding<T extends PracticeScoreShopActivity> implements Unbinder {
    protected T target;

    private View backBtnView;

    @UiThread
    public PracticeScoreShopActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if back_btn is missing from the layout, and the quoted text
        // names the method that needed it.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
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
        // A second unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
