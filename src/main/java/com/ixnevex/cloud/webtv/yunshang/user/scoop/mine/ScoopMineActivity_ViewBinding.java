/*
 * Connects the @BindView fields of ScoopMineActivity to views found in a source view, and clears
 * them on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails if the id is
 * missing or the view has the wrong type. unbind nulls the four fields and throws if it runs
 * twice.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ScoopMineActivity_ViewBinding<T extends ScoopMineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScoopMineActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.backBtn = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
