/*
 * Wires AdvertiseBigViewHolder's two fields to views in a given row. The constructor looks up the
 * title TextView and the icon ImageView by id, and each lookup fails with the quoted field name if
 * the view is absent or of the wrong class. unbind sets both fields and the stored target back to
 * null.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class MixAdapter$AdvertiseBigViewHolder_ViewBinding<T extends MixAdapter.AdvertiseBigViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MixAdapter$AdvertiseBigViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
    target.advIcon = Utils.findRequiredViewAsType(source, R.id.adv_icon, "field 'advIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a second unbind an error, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.advTitle = null;
    target.advIcon = null;

    this.target = null;
  }
}
