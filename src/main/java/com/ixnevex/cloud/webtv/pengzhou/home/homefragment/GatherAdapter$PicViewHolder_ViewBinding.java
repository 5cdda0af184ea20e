/*
 * Sets the eight view fields of GatherAdapter.PicViewHolder from one item view: a title, three
 * image views, their row layout, a comment text, a comment layout and a date text. The constructor
 * binds each by id and type, failing on the first missing or mistyped view; unbind nulls all eight
 * and then the held holder, so it may be called once.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Binds the annotated views of GatherAdapter.PicViewHolder to its layout by id and
 * clears them on unbind.
 */
public class GatherAdapter$PicViewHolder_ViewBinding<T extends GatherAdapter.PicViewHolder> implements Unbinder {
  /**
   * The holder whose fields are bound; set in the constructor and nulled by unbind.
   */
  protected T target;

  @UiThread
  public GatherAdapter$PicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted text names the field in that error.
    target.itemNewsPicturesTitle = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_title, "field 'itemNewsPicturesTitle'", TextView.class);
    // The three image views are bound one by one, each to its own id.
    target.itemNewsPicturesOne = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_one, "field 'itemNewsPicturesOne'", ImageView.class);
    target.itemNewsPicturesTwo = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_two, "field 'itemNewsPicturesTwo'", ImageView.class);
    target.itemNewsPicturesThree = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_three, "field 'itemNewsPicturesThree'", ImageView.class);
    // Both the image row and the comment area are bound as LinearLayout, so their layout ids must
    // be that type or the lookup throws.
    target.itemNewsPicturesLl = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_ll, "field 'itemNewsPicturesLl'", LinearLayout.class);
    target.itemNewsPicturesComment = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_comment, "field 'itemNewsPicturesComment'", TextView.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.itemNewsPicturesPublishdateTv = Utils.findRequiredViewAsType(source, R.id.item_news_pictures_publishdate_tv, "field 'itemNewsPicturesPublishdateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here; a field added there must be cleared here
    // too.
    target.itemNewsPicturesTitle = null;
    target.itemNewsPicturesOne = null;
    target.itemNewsPicturesTwo = null;
    target.itemNewsPicturesThree = null;
    target.itemNewsPicturesLl = null;
    target.itemNewsPicturesComment = null;
    target.commentLl = null;
    target.itemNewsPicturesPublishdateTv = null;

    // Releasing the holder lets it be collected and makes any later unbind throw.
    this.target = null;
  }
}
