/*
 * Connects PracticeScanActivity to its layout. The constructor looks up the light toggle into the
 * activity field and routes debounced cancel-button clicks to onViewClicked. unbind releases both,
 * so the binding no longer refers to the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScanActivity_ViewBinding<T extends PracticeScanActivity> implements Unbinder {
  protected T target;

  private View cancelBtnView;

  @UiThread
  public PracticeScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lightBtn = Utils.findRequiredViewAsType(source, R.id.light_btn, "field 'lightBtn'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target works as the bound flag, so a second unbind call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lightBtn = null;

    // The listener is detached before the view reference is dropped, so the view stops holding
    // this binding and, through it, the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    this.target = null;
  }
}
