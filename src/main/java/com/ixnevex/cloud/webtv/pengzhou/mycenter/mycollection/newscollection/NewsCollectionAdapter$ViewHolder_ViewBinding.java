/*
 * Connects the eight view fields of a normal news-row holder to the children of its row view, and
 * clears them again on unbind. Those fields include the video badge and the count and praise
 * labels. The holder stays in target from construction until unbind, and after that the same
 * binding cannot be unbound again.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection.newscollection;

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

public class NewsCollectionAdapter$ViewHolder_ViewBinding<T extends NewsCollectionAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * Looks up each child of source by id and assigns it to the matching holder field with the given
   * widget class. A missing id or a view of another type throws during the lookup.
   */
  @UiThread
  public NewsCollectionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemNewsIv = Utils.findRequiredViewAsType(source, R.id.item_news_iv, "field 'itemNewsIv'", ImageView.class);
    target.itemVideoLogo = Utils.findRequiredViewAsType(source, R.id.item_video_logo, "field 'itemVideoLogo'", ImageView.class);
    target.itemNewsFl = Utils.findRequiredViewAsType(source, R.id.item_news_fl, "field 'itemNewsFl'", FrameLayout.class);
    target.itemNewsHottitleTv = Utils.findRequiredViewAsType(source, R.id.item_news_hottitle_tv, "field 'itemNewsHottitleTv'", TextView.class);
    target.itemNewsComment = Utils.findRequiredViewAsType(source, R.id.item_news_comment, "field 'itemNewsComment'", TextView.class);
    target.itemNewsPraise = Utils.findRequiredViewAsType(source, R.id.item_news_praise, "field 'itemNewsPraise'", TextView.class);
    target.commentPraiseLl = Utils.findRequiredViewAsType(source, R.id.comment_praise_ll, "field 'commentPraiseLl'", LinearLayout.class);
    target.itemNewsPublishdateTv = Utils.findRequiredViewAsType(source, R.id.item_news_publishdate_tv, "field 'itemNewsPublishdateTv'", TextView.class);
  }

  /**
   * Nulls every field the constructor set, then target, so a repeat call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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
