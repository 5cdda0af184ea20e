/*
 * Binds four TextViews of a MixAdapter.NoImgViewHolder row, all with item_noimg_* ids, to the
 * holder's fields and releases them in unbind. No image view is looked up here.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Binds the annotated views of MixAdapter.NoImgViewHolder to its layout by id and
 * clears them on unbind.
 */
public class MixAdapter$NoImgViewHolder_ViewBinding<T extends MixAdapter.NoImgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MixAdapter$NoImgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in the order written, and the first missing or mistyped view throws, leaving the
    // later fields unset.
    target.itemNoimgPublishdate = Utils.findRequiredViewAsType(source, R.id.item_noimg_publishdate, "field 'itemNoimgPublishdate'", TextView.class);
    target.itemNoimgOrigin = Utils.findRequiredViewAsType(source, R.id.item_noimg_origin, "field 'itemNoimgOrigin'", TextView.class);
    target.itemNoimgScan = Utils.findRequiredViewAsType(source, R.id.item_noimg_scan, "field 'itemNoimgScan'", TextView.class);
    target.itemNoimgTitle = Utils.findRequiredViewAsType(source, R.id.item_noimg_title, "field 'itemNoimgTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemNoimgPublishdate = null;
    target.itemNoimgOrigin = null;
    target.itemNoimgScan = null;
    target.itemNoimgTitle = null;

    // Clearing target last both frees the holder and makes any further unbind throw.
    this.target = null;
  }
}
