/*
 * Links CommentListFragment's three @BindView fields (list, refresh layout and loading layout) to
 * their views. The constructor looks up each required view in the root by id and type and stores
 * it in the fragment, and unbind clears the fields again. ButterKnife.bind in ActivityBaseFragment
 * reaches this class, so the fields must stay non-private for these assignments to compile.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class CommentListFragment_ViewBinding<T extends CommentListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CommentListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mCommentsList = Utils.findRequiredViewAsType(source, R.id.act_comments_list_rec, "field 'mCommentsList'", RecyclerView.class);
        target.mCommentRefresh = Utils.findRequiredViewAsType(source, R.id.act_comment_refresh, "field 'mCommentRefresh'", SmartRefreshLayout.class);
        target.mCommentLoading = Utils.findRequiredViewAsType(source, R.id.act_comment_loading, "field 'mCommentLoading'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target makes any later unbind throw, so each binding can be released only once.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mCommentsList = null;
        target.mCommentRefresh = null;
        target.mCommentLoading = null;

        this.target = null;
    }
}
