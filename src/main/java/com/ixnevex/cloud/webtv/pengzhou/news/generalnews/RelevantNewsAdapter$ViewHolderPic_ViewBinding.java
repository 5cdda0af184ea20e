/*
 * Fills the view fields of a multi-picture news row holder from its inflated layout, and clears
 * them again later. The constructor finds each required child of source by resource id, checks its
 * type and stores it on the holder. unbind nulls the same fields and drops the holder reference,
 * so each instance can be unbound once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.generalnews;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class RelevantNewsAdapter$ViewHolderPic_ViewBinding<T extends RelevantNewsAdapter.ViewHolderPic> implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public RelevantNewsAdapter$ViewHolderPic_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field description when the id is absent from
    // source or the view has a different type. The layout must therefore contain all eight views.
    target.itemNewsPicturesTitle = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_title, "field 'itemNewsPicturesTitle'", TextView.class);
    target.itemNewsPicturesOne = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_one, "field 'itemNewsPicturesOne'", ImageView.class);
    target.itemNewsPicturesTwo = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_two, "field 'itemNewsPicturesTwo'", ImageView.class);
    target.itemNewsPicturesThree = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_three, "field 'itemNewsPicturesThree'", ImageView.class);
    target.itemNewsPicturesLl = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_ll, "field 'itemNewsPicturesLl'", LinearLayout.class);
    target.itemNewsPicturesComment = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_comment, "field 'itemNewsPicturesComment'", TextView.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.itemNewsPicturesPublishdateTv = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_publishdate_tv, "field 'itemNewsPicturesPublishdateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemNewsPicturesTitle = null;
    target.itemNewsPicturesOne = null;
    target.itemNewsPicturesTwo = null;
    target.itemNewsPicturesThree = null;
    target.itemNewsPicturesLl = null;
    target.itemNewsPicturesComment = null;
    target.commentLl = null;
    target.itemNewsPicturesPublishdateTv = null;

    // Clearing the reference last marks this binding as released.
    this.target = null;
  }
}
