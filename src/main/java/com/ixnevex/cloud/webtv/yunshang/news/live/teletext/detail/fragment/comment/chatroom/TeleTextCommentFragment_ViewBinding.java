/*
 * Binds the fragment's three view fields from the root view by id and clears them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeleTextCommentFragment_ViewBinding<T extends TeleTextCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeleTextCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if a view with that id is missing or is not of the expected type.
    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
    target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared below, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentRefresh = null;
    target.chatRoom = null;
    target.layout = null;

    this.target = null;
  }
}
