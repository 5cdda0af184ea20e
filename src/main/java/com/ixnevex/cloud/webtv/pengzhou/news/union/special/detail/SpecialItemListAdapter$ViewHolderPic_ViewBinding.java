/*
 * Connects a ViewHolderPic to the views of one inflated picture-row layout and later releases
 * them. The constructor looks up each of the eight views in source by resource id, casts it to the
 * declared widget type and stores it on the holder. unbind clears those same fields and drops the
 * holder reference. The constructor is annotated for the UI thread, and unbind can run only once
 * per binding.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class SpecialItemListAdapter$ViewHolderPic_ViewBinding<T extends SpecialItemListAdapter.ViewHolderPic> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialItemListAdapter$ViewHolderPic_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, and the quoted field name is used in that error. A layout missing any of these ids
    // therefore fails here, at construction, instead of leaving a null field to surface later in
    // getView.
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
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    // Subclasses overriding unbind must still call this version, as @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemNewsPicturesTitle = null;
    target.itemNewsPicturesOne = null;
    target.itemNewsPicturesTwo = null;
    target.itemNewsPicturesThree = null;
    target.itemNewsPicturesLl = null;
    target.itemNewsPicturesComment = null;
    target.commentLl = null;
    target.itemNewsPicturesPublishdateTv = null;

    this.target = null;
  }
}
