/*
 * Sets the four text fields of GatherAdapter.NoImgViewHolder from one item view and nulls them on
 * unbind. The constructor runs once per holder; unbind may follow exactly once, and a second call
 * throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Binds the annotated views of GatherAdapter.NoImgViewHolder to its layout by id and
 * clears them on unbind.
 */
public class GatherAdapter$NoImgViewHolder_ViewBinding<T extends GatherAdapter.NoImgViewHolder> implements Unbinder {
  /**
   * The holder being bound; null after unbind.
   */
  protected T target;

  @UiThread
  public GatherAdapter$NoImgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.itemNoimgTitle = Utils.findRequiredViewAsType(source, R.id.item_noimg_title, "field 'itemNoimgTitle'", TextView.class);
    target.itemNoimgScan = Utils.findRequiredViewAsType(source, R.id.item_noimg_scan, "field 'itemNoimgScan'", TextView.class);
    target.itemNoimgPublishdate = Utils.findRequiredViewAsType(source, R.id.item_noimg_publishdate, "field 'itemNoimgPublishdate'", TextView.class);
    target.itemNoimgOrigin = Utils.findRequiredViewAsType(source, R.id.item_noimg_origin, "field 'itemNoimgOrigin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemNoimgTitle = null;
    target.itemNoimgScan = null;
    target.itemNoimgPublishdate = null;
    target.itemNoimgOrigin = null;

    // Dropping the holder marks these bindings as cleared.
    this.target = null;
  }
}
