/*
 * Fills HomeActivity's viewPager and tabbar fields from a source view and nulls them again on
 * unbind. The constructor must run before unbind, and unbind works only once per instance.
 */
package com.ixnevex.cloud.webtv.pengzhou.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.NoScrollViewPager;
import com.jpeng.jptabbar.JPTabBar;

/**
 * Binds the annotated views of HomeActivity to its layout by id and
 * clears them on unbind.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Kept so unbind reaches the same object; null here means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'tabbar'", JPTabBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabbar = null;

    this.target = null;
  }
}
