/*
 * Does the same binding for AdvertiseGroupViewHolder: its title and icon fields receive the views
 * with ids adv_title and adv_icon from the source row, the same ids the big advert holder uses,
 * and unbind returns both fields and the held target to null.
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

public class MixAdapter$AdvertiseGroupViewHolder_ViewBinding<T extends MixAdapter.AdvertiseGroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MixAdapter$AdvertiseGroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.advTitle = Utils.findRequiredViewAsType(source, R.id.adv_title, "field 'advTitle'", TextView.class);
    target.advIcon = Utils.findRequiredViewAsType(source, R.id.adv_icon, "field 'advIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind, since target is null once the first call has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.advTitle = null;
    target.advIcon = null;

    this.target = null;
  }
}
