/*
 * Fills `PracticeNewVolunteerListFragment`'s `tabLayout` and `viewPager` fields from the inflated
 * view and routes `search_btn` clicks to `onViewClicked` through a debouncing listener. `unbind`
 * clears those fields and the click listener so the fragment no longer holds the views, and it may
 * run once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeNewVolunteerListFragment_ViewBinding<T extends PracticeNewVolunteerListFragment> implements Unbinder {
  protected T target;

  private View searchBtn;

  @UiThread
  public PracticeNewVolunteerListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks up the view by id and casts it to the field's type. A missing view or a wrong type
    // raises an error that names the field through the description string.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    searchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can be cleared through it after `this.target` is checked.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means code that touches them after unbinding gets a null value rather
    // than a detached view.
    target.tabLayout = null;
    target.viewPager = null;

    // The listener is removed before the reference is dropped, so a late click cannot reach the
    // unbound fragment.
    searchBtn.setOnClickListener(null);
    searchBtn = null;

    this.target = null;
  }
}
