/*
 * Binds the eight view fields of a TeleTextLiveAdapter row holder to the views of one inflated
 * row, and later clears them. The constructor looks up each view by id under source and casts it
 * to the field's type. Butter Knife's findRequiredViewAsType throws if an id is missing or the
 * type does not match, and names the field in its message. unbind may run at most once after
 * construction, since it nulls every field and then the target reference.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineGridlayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TextCircleView;
import com.ixnevex.cloud.webtv.pengzhou.view.bubbleview.BubbleLinearLayout;

public class TeleTextLiveAdapter$ViewHolder_ViewBinding<T extends TeleTextLiveAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeleTextLiveAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing view stops the constructor and leaves the
    // later fields unset.
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", ImageView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextCircleView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemNinegridIcon = Utils.findRequiredViewAsType(source, R.id.item_ninegrid_icon, "field 'itemNinegridIcon'", NineGridlayout.class);
    target.itemAuthor = Utils.findRequiredViewAsType(source, R.id.item_author, "field 'itemAuthor'", TextView.class);
    target.itemAuthorLayout = Utils.findRequiredViewAsType(source, R.id.item_author_layout, "field 'itemAuthorLayout'", RelativeLayout.class);
    target.bubbleLayout = Utils.findRequiredViewAsType(source, R.id.bubble_layout, "field 'bubbleLayout'", BubbleLinearLayout.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineTop = null;
    target.itemTime = null;
    target.itemContent = null;
    target.itemNinegridIcon = null;
    target.itemAuthor = null;
    target.itemAuthorLayout = null;
    target.bubbleLayout = null;
    target.lineBottom = null;

    this.target = null;
  }
}
