/*
 * Fills the package-visible view fields of a CircleAdapter.ViewHolder from an inflated list row,
 * and clears them again. The constructor looks up each of the 21 views by id in source and stores
 * it, typed, on the holder. unbind sets every one of those fields back to null and drops the
 * holder reference. The two calls pair up as one construction followed by at most one unbind,
 * because a second unbind finds target null and throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.CircleImageView;
import com.ixnevex.cloud.webtv.pengzhou.view.MarkImageView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyExpandableTextView;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineGridlayout;

public class CircleAdapter$ViewHolder_ViewBinding<T extends CircleAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. It stays set until unbind, and a null here is what marks the bindings as
   * already cleared.
   */
  protected T target;

  @UiThread
  public CircleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If an id is missing from the row, or the view there is not of the
    // given class, findRequiredViewAsType throws, and the quoted field name goes into the error
    // message so the failing field can be found.
    target.itemHeadIcon = Utils.findRequiredViewAsType(source, R.id.item_head_icon, "field 'itemHeadIcon'", CircleImageView.class);
    target.itemNickname = Utils.findRequiredViewAsType(source, R.id.item_nickname, "field 'itemNickname'", TextView.class);
    target.itemPublishtime = Utils.findRequiredViewAsType(source, R.id.item_publishtime, "field 'itemPublishtime'", TextView.class);
    target.itemScan = Utils.findRequiredViewAsType(source, R.id.item_scan, "field 'itemScan'", TextView.class);
    target.idSourceTextview = Utils.findRequiredViewAsType(source, R.id.id_source_textview, "field 'idSourceTextview'", TextView.class);
    target.idExpandTextview = Utils.findRequiredViewAsType(source, R.id.id_expand_textview, "field 'idExpandTextview'", TextView.class);
    target.itemExpandableText = Utils.findRequiredViewAsType(source, R.id.item_expandable_text, "field 'itemExpandableText'", MyExpandableTextView.class);
    target.itemPictures = Utils.findRequiredViewAsType(source, R.id.item_pictures, "field 'itemPictures'", NineGridlayout.class);
    target.commentOne = Utils.findRequiredViewAsType(source, R.id.comment_one, "field 'commentOne'", TextView.class);
    target.commentTwo = Utils.findRequiredViewAsType(source, R.id.comment_two, "field 'commentTwo'", TextView.class);
    target.commentThree = Utils.findRequiredViewAsType(source, R.id.comment_three, "field 'commentThree'", TextView.class);
    target.itemCommentLayout = Utils.findRequiredViewAsType(source, R.id.item_comment_layout, "field 'itemCommentLayout'", LinearLayout.class);
    target.itemLocation = Utils.findRequiredViewAsType(source, R.id.item_location, "field 'itemLocation'", TextView.class);
    target.praiseMarkimg = Utils.findRequiredViewAsType(source, R.id.praise_markimg, "field 'praiseMarkimg'", MarkImageView.class);
    target.itemPraise = Utils.findRequiredViewAsType(source, R.id.item_praise, "field 'itemPraise'", TextView.class);
    target.itemPrasieClick = Utils.findRequiredViewAsType(source, R.id.item_prasie_click, "field 'itemPrasieClick'", RelativeLayout.class);
    target.commentMarkimg = Utils.findRequiredViewAsType(source, R.id.comment_markimg, "field 'commentMarkimg'", MarkImageView.class);
    target.itemComment = Utils.findRequiredViewAsType(source, R.id.item_comment, "field 'itemComment'", TextView.class);
    target.itemCommentClick = Utils.findRequiredViewAsType(source, R.id.item_comment_click, "field 'itemCommentClick'", RelativeLayout.class);
    target.itemShare = Utils.findRequiredViewAsType(source, R.id.item_share, "field 'itemShare'", TextView.class);
    target.itemShareClick = Utils.findRequiredViewAsType(source, R.id.item_share_click, "field 'itemShareClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder drop its references to the row views.
    target.itemHeadIcon = null;
    target.itemNickname = null;
    target.itemPublishtime = null;
    target.itemScan = null;
    target.idSourceTextview = null;
    target.idExpandTextview = null;
    target.itemExpandableText = null;
    target.itemPictures = null;
    target.commentOne = null;
    target.commentTwo = null;
    target.commentThree = null;
    target.itemCommentLayout = null;
    target.itemLocation = null;
    target.praiseMarkimg = null;
    target.itemPraise = null;
    target.itemPrasieClick = null;
    target.commentMarkimg = null;
    target.itemComment = null;
    target.itemCommentClick = null;
    target.itemShare = null;
    target.itemShareClick = null;

    // Cleared only after all fields, so the guard above rejects any later call.
    this.target = null;
  }
}
