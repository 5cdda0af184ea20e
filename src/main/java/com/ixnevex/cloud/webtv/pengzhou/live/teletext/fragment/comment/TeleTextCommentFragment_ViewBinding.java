/*
 * ButterKnife view binding for TeleTextCommentFragment: the constructor finds the four annotated
 * views in a source view and assigns them to the fragment's fields, and unbind clears those fields
 * again.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class TeleTextCommentFragment_ViewBinding<T extends TeleTextCommentFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TeleTextCommentFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires a view with this id and type; if it is missing or of another type,
        // ButterKnife throws an exception naming the field.
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditBar.class);
        target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", QRefreshLayout.class);
        target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", ListView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind can run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commentEdit = null;
        target.commentRefresh = null;
        target.chatRoom = null;
        target.layout = null;

        this.target = null;
    }
}
