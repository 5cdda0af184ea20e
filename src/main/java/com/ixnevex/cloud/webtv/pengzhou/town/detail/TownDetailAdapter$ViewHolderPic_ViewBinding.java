/*
 * Binds the views of a picture-style news row into the matching holder's fields and later releases
 * them. The constructor looks up each view by resource id inside the inflated row and assigns it
 * to the holder. Unbind sets every one of those fields back to null and drops the holder
 * reference. Construction must come first, and unbind may run only once, since a second call finds
 * no holder and throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class TownDetailAdapter$ViewHolderPic_ViewBinding<T extends TownDetailAdapter.ViewHolderPic> implements Unbinder {
  protected T target;

  @UiThread
  public TownDetailAdapter$ViewHolderPic_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids fails here with an error
    // naming the field from the description string, instead of leaving the field null.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemNewsPicturesTitle = null;
    target.itemNewsPicturesOne = null;
    target.itemNewsPicturesTwo = null;
    target.itemNewsPicturesThree = null;
    target.itemNewsPicturesLl = null;
    target.itemNewsPicturesComment = null;
    target.commentLl = null;
    target.itemNewsPicturesPublishdateTv = null;

    // Clearing the stored holder is what makes any later unbind call reach the exception above.
    this.target = null;
  }
}
