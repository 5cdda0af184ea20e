/*
 * Finds the fragment's SlidingTabLayout and ViewPager by id in the given root view and assigns
 * them to its fields; unbind clears those fields and the target.
 */
package com.ixnevex.cloud.webtv.yunshang.news.sandulive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SDLiveFragment_ViewBinding<T extends SDLiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SDLiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; after it target is null, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
