/*
 * Connects a TownListActivity to its layout: the constructor stores the required title view in the
 * activity's title field and makes back-button clicks call onViewClicked, and unbind undoes both
 * and drops the target.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class TownListActivity_ViewBinding<T extends TownListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener, which keeps a reference to the activity.
   */
  private View backBtnView;

  @UiThread
  public TownListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // Rapid repeat clicks are filtered out before onViewClicked finishes the activity.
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
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
