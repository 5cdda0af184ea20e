/*
 * Connects PracticeActCommentActivity's bound fields to views in the given source layout and sends
 * send-button clicks to onViewClicked, then undoes both in unbind. The fields can be used only
 * after the constructor has run, and unbind may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeActCommentActivity_ViewBinding<T extends PracticeActCommentActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener installed here.
     */
    private View commitBtnView;

    @UiThread
    public PracticeActCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // Looked up as a plain View first because the same view is stored in commitBtn and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        commitBtnView = view;
        // The debouncing listener forwards a click to onViewClicked and drops rapid repeat clicks,
        // so one tap cannot start two sends.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.commitBtn = null;
        target.commentContent = null;
        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;

        commitBtnView.setOnClickListener(null);
        commitBtnView = null;

        // Clearing target last marks the binding as released.
        this.target = null;
    }
}
