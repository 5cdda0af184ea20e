/*
 * Connects a ViewHolder to the views of one inflated single-image news row and later releases
 * them. The constructor resolves eight views by id: image, video badge, frame, title, comment
 * count, praise count, praise row and date. It casts each to its widget type and assigns it to the
 * holder. unbind nulls every one of those fields and then the holder reference, so the holder no
 * longer keeps the row's views alive.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class SpecialItemListAdapter$ViewHolder_ViewBinding<T extends SpecialItemListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialItemListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or maps to a view of a different class.
    // This makes a mismatch between the item_news_normal layout and the holder show up as soon as
    // the row is first inflated.
    target.itemNewsIv = Utils.findRequiredViewAsType(source, R.id.item_news_iv, "field 'itemNewsIv'", ImageView.class);
    target.itemVideoLogo = Utils.findRequiredViewAsType(source, R.id.item_video_logo, "field 'itemVideoLogo'", ImageView.class);
    target.itemNewsFl = Utils.findRequiredViewAsType(source, R.id.item_news_fl, "field 'itemNewsFl'", FrameLayout.class);
    target.itemNewsHottitleTv = Utils.findRequiredViewAsType(source, R.id.item_news_hottitle_tv, "field 'itemNewsHottitleTv'", TextView.class);
    target.itemNewsComment = Utils.findRequiredViewAsType(source, R.id.item_news_comment, "field 'itemNewsComment'", TextView.class);
    target.itemNewsPraise = Utils.findRequiredViewAsType(source, R.id.item_news_praise, "field 'itemNewsPraise'", TextView.class);
    target.commentPraiseLl = Utils.findRequiredViewAsType(source, R.id.comment_praise_ll, "field 'commentPraiseLl'", LinearLayout.class);
    target.itemNewsPublishdateTv = Utils.findRequiredViewAsType(source, R.id.item_news_publishdate_tv, "field 'itemNewsPublishdateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field doubles as the "still bound" flag. Clearing it at the end makes any
    // repeated unbind call fail here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemNewsIv = null;
    target.itemVideoLogo = null;
    target.itemNewsFl = null;
    target.itemNewsHottitleTv = null;
    target.itemNewsComment = null;
    target.itemNewsPraise = null;
    target.commentPraiseLl = null;
    target.itemNewsPublishdateTv = null;

    this.target = null;
  }
}
