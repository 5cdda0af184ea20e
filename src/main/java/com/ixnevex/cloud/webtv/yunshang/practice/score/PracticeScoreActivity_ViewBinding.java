/*
 * Attaches onViewClicked to the activity's back_btn through a debouncing click listener, and
 * detaches it again in unbind. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreActivity_ViewBinding<T extends PracticeScoreActivity> implements Unbinder {
    protected T target;

    private View backBtnView;

    @UiThread
    public PracticeScoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no back_btn. The description string is used only in that error
        // message.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the finished activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
