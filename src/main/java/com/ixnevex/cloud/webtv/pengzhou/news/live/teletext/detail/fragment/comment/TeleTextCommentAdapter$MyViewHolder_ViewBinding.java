/*
 * Wires the three views of a row showing the user's own comment into a MyViewHolder, and clears
 * them again. The constructor looks each view up by id in the inflated row and casts it, throwing
 * if the view is missing. unbind nulls the same fields and then the target, so a second unbind
 * throws IllegalStateException.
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

public class TeleTextCommentAdapter$MyViewHolder_ViewBinding<T extends TeleTextCommentAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeleTextCommentAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.myIcon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'myIcon'", DIYImageView.class);
    // This row reads its nickname from the nickName id, while the other-user row uses
    // item_nickname.
    target.itemNickname = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'itemNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemContent = null;
    target.myIcon = null;
    target.itemNickname = null;

    this.target = null;
  }
}
