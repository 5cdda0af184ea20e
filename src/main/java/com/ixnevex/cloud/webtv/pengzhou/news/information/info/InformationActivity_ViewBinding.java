/*
 * Fills four fields of an InformationActivity with views looked up by id: a ViewPager, a
 * TabLayout, a title text and a loading layout. On unbind it clears them again, together with the
 * held activity.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of InformationActivity to its layout by id and
 * clears them on unbind.
 */
public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup fails at once with an exception naming its field when the id is missing or the
    // view is of another class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;
    target.title = null;
    target.loadMask = null;

    // Afterwards the binding keeps no reference to the activity.
    this.target = null;
  }
}
