/*
 * Connects the tab strip and the view pager of TagDetailsActivity to their layout ids, and clears
 * both fields again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class TagDetailsActivity_ViewBinding<T extends TagDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TagDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so binding against a layout without these ids throws instead of
    // leaving a field null.
    target.mSecTabLayout = Utils.findRequiredViewAsType(source, R.id.sec_tabLayout, "field 'mSecTabLayout'", SlidingTabLayout.class);
    target.mSecShopViewPager = Utils.findRequiredViewAsType(source, R.id.sec_shop_viewPager, "field 'mSecShopViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. target is nulled last, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSecTabLayout = null;
    target.mSecShopViewPager = null;

    this.target = null;
  }
}
