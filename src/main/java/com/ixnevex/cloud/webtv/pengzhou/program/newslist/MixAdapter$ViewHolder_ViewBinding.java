/*
 * Looks up eight views of a MixAdapter.ViewHolder row (four TextViews, two ImageViews, a
 * FrameLayout and a LinearLayout) by resource id and assigns them to the holder. unbind nulls the
 * same eight fields and forgets the holder.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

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

/**
 * Binds the annotated views of MixAdapter.ViewHolder to its layout by id and
 * clears them on unbind.
 */
public class MixAdapter$ViewHolder_ViewBinding<T extends MixAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MixAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException naming the field.
    // Fields before the failing lookup stay assigned; those after it stay unset.
    target.itemNewsPublishdateTv = Utils.findRequiredViewAsType(source, R.id.item_news_publishdate_tv, "field 'itemNewsPublishdateTv'", TextView.class);
    target.itemNewsOrigin = Utils.findRequiredViewAsType(source, R.id.item_news_origin, "field 'itemNewsOrigin'", TextView.class);
    target.itemVideoLogo = Utils.findRequiredViewAsType(source, R.id.item_video_logo, "field 'itemVideoLogo'", ImageView.class);
    target.itemNewsHottitleTv = Utils.findRequiredViewAsType(source, R.id.item_news_hottitle_tv, "field 'itemNewsHottitleTv'", TextView.class);
    // item_news_iv is the same id that the FunnyViewHolder binding looks up, so both row layouts
    // declare it, each as an ImageView.
    target.itemNewsIv = Utils.findRequiredViewAsType(source, R.id.item_news_iv, "field 'itemNewsIv'", ImageView.class);
    target.itemNewsFl = Utils.findRequiredViewAsType(source, R.id.item_news_fl, "field 'itemNewsFl'", FrameLayout.class);
    target.itemNewsScan = Utils.findRequiredViewAsType(source, R.id.item_news_scan, "field 'itemNewsScan'", TextView.class);
    target.commentPraiseLl = Utils.findRequiredViewAsType(source, R.id.comment_praise_ll, "field 'commentPraiseLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemNewsPublishdateTv = null;
    target.itemNewsOrigin = null;
    target.itemVideoLogo = null;
    target.itemNewsHottitleTv = null;
    target.itemNewsIv = null;
    target.itemNewsFl = null;
    target.itemNewsScan = null;
    target.commentPraiseLl = null;

    // Dropping the holder reference last is what arms the null check above for any later call.
    this.target = null;
  }
}
