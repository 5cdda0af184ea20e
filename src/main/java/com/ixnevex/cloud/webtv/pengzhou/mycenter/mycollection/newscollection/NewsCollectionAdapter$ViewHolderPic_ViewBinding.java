/*
 * Connects the eight view fields of a picture-row holder to the children of its row view, and
 * clears them again later. The constructor looks each child up by resource id in the given row
 * view and stores it on the holder, cast to the field's widget type. unbind then nulls the same
 * fields and drops the holder reference, so each binding can be unbound once.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection.newscollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class NewsCollectionAdapter$ViewHolderPic_ViewBinding<T extends NewsCollectionAdapter.ViewHolderPic>
    implements Unbinder {
  protected T target;

  /**
   * Every id must be present in source with the stated widget class. Butter Knife's required
   * lookup throws otherwise, and uses the description string to name the field. Layout ids and
   * holder fields must therefore change together.
   */
  @UiThread
  public NewsCollectionAdapter$ViewHolderPic_ViewBinding(T target, View source) {
    this.target = target;

    target.itemNewsPicturesTitle = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_title, "field 'itemNewsPicturesTitle'", TextView.class);
    target.itemNewsPicturesOne = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_one, "field 'itemNewsPicturesOne'", ImageView.class);
    target.itemNewsPicturesTwo = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_two, "field 'itemNewsPicturesTwo'", ImageView.class);
    target.itemNewsPicturesThree = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_three, "field 'itemNewsPicturesThree'", ImageView.class);
    target.itemNewsPicturesLl = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_ll, "field 'itemNewsPicturesLl'", LinearLayout.class);
    target.itemNewsPicturesComment = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_comment, "field 'itemNewsPicturesComment'", TextView.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.itemNewsPicturesPublishdateTv = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_publishdate_tv, "field 'itemNewsPicturesPublishdateTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. A second call finds target already null and throws
   * IllegalStateException.
   */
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

    this.target = null;
  }
}
