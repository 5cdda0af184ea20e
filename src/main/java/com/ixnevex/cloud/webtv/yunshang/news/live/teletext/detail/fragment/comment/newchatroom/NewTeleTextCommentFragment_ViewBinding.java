/*
 * Looks up the fragment's four views by id and assigns them to its fields, then sets those fields
 * to null on unbind. findRequiredViewAsType fails if a view is missing or has a different type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.comment.newchatroom;

import android.support.annotation.am;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NewTeleTextCommentFragment_ViewBinding<T extends NewTeleTextCommentFragment> implements Unbinder {
  protected T target;

  @am
  public NewTeleTextCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
    target.chatRoom = Utils.findRequiredViewAsType(source, R.id.chat_room, "field 'chatRoom'", RecyclerView.class);
    target.newmessage = Utils.findRequiredViewAsType(source, R.id.newmessage, "field 'newmessage'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
  }

  @Override
  @i
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentRefresh = null;
    target.chatRoom = null;
    target.newmessage = null;
    target.layout = null;

    this.target = null;
  }
}
