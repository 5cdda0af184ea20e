/*
 * Wires the views of a normal or video news row into the holder's fields by resource id and
 * releases them on unbind. The constructor fills all eight fields from the inflated row. Unbind
 * nulls them and clears the stored holder, and a second unbind throws because the holder is
 * already gone.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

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

public class TownDetailAdapter$ViewHolder_ViewBinding<T extends TownDetailAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TownDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is filled through a required lookup, so a row layout missing any of these ids
    // fails at construction instead of handing a null view to the adapter.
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
    // Reading the field into a local first lets the null check and the clearing that follows act
    // on the same holder.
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
