/*
 * Binds an AdvertiseBigViewHolder's title text and icon image to views found by resource id under
 * the given source view, and clears those two fields again on unbind. The target reference is kept
 * between the two calls.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class GatherAdapter$AdvertiseBigViewHolder_ViewBinding<T extends GatherAdapter.AdvertiseBigViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GatherAdapter$AdvertiseBigViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If the id is absent or the view has another class, the lookup fails with an error quoting
    // this field description.
    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
    target.advIcon = Utils.findRequiredViewAsType(source, R.id.adv_icon, "field 'advIcon'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.advTitle = null;
    target.advIcon = null;

    this.target = null;
  }
}
