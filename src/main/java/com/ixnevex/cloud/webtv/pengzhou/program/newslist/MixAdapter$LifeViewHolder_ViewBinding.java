/*
 * Finds one ImageView and four TextViews of a MixAdapter.LifeViewHolder row by resource id and
 * assigns them to the holder's fields; unbind nulls the same five fields and drops the holder.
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

/**
 * Binds the annotated views of MixAdapter.LifeViewHolder to its layout by id and
 * clears them on unbind.
 */
public class MixAdapter$LifeViewHolder_ViewBinding<T extends MixAdapter.LifeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MixAdapter$LifeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // homeShopTag and homeShopStyle come from home_shop_* ids, unlike the home_life_* ones around
    // them, so a layout for this row must declare both id families.
    target.homeLifeMore = Utils.findRequiredViewAsType(source, R.id.home_life_more, "field 'homeLifeMore'", TextView.class);
    target.homeLifeIcon = Utils.findRequiredViewAsType(source, R.id.home_life_icon, "field 'homeLifeIcon'", ImageView.class);
    target.homeShopTag = Utils.findRequiredViewAsType(source, R.id.home_shop_tag, "field 'homeShopTag'", TextView.class);
    target.homeLifeTitle = Utils.findRequiredViewAsType(source, R.id.home_life_title, "field 'homeLifeTitle'", TextView.class);
    target.homeShopStyle = Utils.findRequiredViewAsType(source, R.id.home_shop_style, "field 'homeShopStyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeLifeMore = null;
    target.homeLifeIcon = null;
    target.homeShopTag = null;
    target.homeLifeTitle = null;
    target.homeShopStyle = null;

    this.target = null;
  }
}
