/*
 * Binds and releases the icon, nickname and content views of a row showing another user's comment,
 * for OtherViewHolder. Each lookup by id throws if the row layout lacks the view or the view has a
 * different type, so the layout and the field types must stay in step. unbind clears the fields
 * and then the target, so any later unbind fails.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.myapplication.views.diyimage.DIYImageView;
import com.ixnevex.cloud.webtv.pengzhou.R;

public class TeleTextCommentAdapter$OtherViewHolder_ViewBinding<T extends TeleTextCommentAdapter.OtherViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeleTextCommentAdapter$OtherViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.myIcon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'myIcon'", DIYImageView.class);
    target.itemNickname = Utils.findRequiredViewAsType(source, R.id.item_nickname, "field 'itemNickname'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myIcon = null;
    target.itemNickname = null;
    target.itemContent = null;

    this.target = null;
  }
}
