/*
 * Fills the view fields of a regular news row holder from the inflated row layout: image, video
 * badge, title, counts and date. It clears them again on unbind. Binding happens once, in the
 * constructor. unbind nulls every bound field and then the target reference, so any later unbind
 * throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.generalnews;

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

public class RelevantNewsAdapter$ViewHolder_ViewBinding<T extends RelevantNewsAdapter.ViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. The null check in unbind depends on it.
   */
  protected T target;

  @UiThread
  public RelevantNewsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type stops construction with an exception naming the field.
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
    // Throws on a repeated call rather than nulling fields of a holder that was already released.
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
