/*
 * Wires the layout's `back_btn` to the activity's `onViewClicked` through a debouncing click
 * listener. `unbind` detaches that listener and drops the stored view and target. `unbind` may run
 * only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeNewVolActivity_ViewBinding<T extends PracticeNewVolActivity> implements Unbinder {
  protected T target;

  private View backBtn;

  @UiThread
  public PracticeNewVolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown if the layout has no `back_btn`.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtn = view;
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
    // A second `unbind` throws here, because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backBtn.setOnClickListener(null);
    backBtn = null;

    this.target = null;
  }
}
