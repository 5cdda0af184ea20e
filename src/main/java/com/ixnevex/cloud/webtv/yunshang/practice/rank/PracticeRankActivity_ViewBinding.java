/*
 * Connects a PracticeRankActivity to its inflated views. The constructor stores the tab strip and
 * pager in the activity's fields by id, and wires the back button to onViewClicked through a
 * debouncing click listener. unbind undoes each of these steps so the activity stops holding the
 * views.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeRankActivity_ViewBinding<T extends PracticeRankActivity> implements Unbinder {
  protected T target;

  private View backBtn;

  @UiThread
  public PracticeRankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The button is kept in a field so that unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    backBtn.setOnClickListener(null);
    backBtn = null;

    this.target = null;
  }
}
