/*
 * Binds four views of an InfomationActivity by id: a TabLayout, a ViewPager, a loading layout and
 * a title bar. On unbind it nulls them together with the activity reference.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * Binds the annotated views of InfomationActivity to its layout by id and
 * clears them on unbind.
 */
public class InfomationActivity_ViewBinding<T extends InfomationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InfomationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // This loading layout is the app's own view class, not the weavey library class used by the
    // other bindings, so the layout must use the matching class under load_layout.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitlebarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLoadingLayout = null;
    target.mTitleBar = null;

    // Nulling the reference releases the activity and makes the check above fire on any later
    // call.
    this.target = null;
  }
}
