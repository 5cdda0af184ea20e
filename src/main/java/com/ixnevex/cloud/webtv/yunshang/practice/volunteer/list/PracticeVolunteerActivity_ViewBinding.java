/*
 * Binds PracticeVolunteerActivity's views for ButterKnife. The constructor finds the required
 * title TextView and the back button in the source view, and keeps the button so unbind can detach
 * its listener. Clicks reach onViewClicked through a debouncing listener. unbind clears the title
 * field, the listener and the target.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeVolunteerActivity_ViewBinding<T extends PracticeVolunteerActivity> implements Unbinder {
  protected T target;

  private View viewBackBtn;

  @UiThread
  public PracticeVolunteerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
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
    // A null target marks bindings that were already cleared, so a second unbind call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    this.target = null;
  }
}
