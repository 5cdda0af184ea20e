/*
 * Connects AlipayBindActivity's six view fields to the inflated layout and routes commit-button
 * clicks to onViewClicked through a debouncing listener that drops rapid repeat taps. The button
 * is kept so unbind can detach its listener before all fields and references are cleared.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class AlipayBindActivity_ViewBinding<T extends AlipayBindActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the button is not stored in the activity.
   */
  private View commitButton;

  @UiThread
  public AlipayBindActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.alipayTitle = Utils.findRequiredViewAsType(source, R.id.alipay_title, "field 'alipayTitle'", TextView.class);
    target.alipayToolbar = Utils.findRequiredViewAsType(source, R.id.alipay_toolbar, "field 'alipayToolbar'", Toolbar.class);
    target.alipayAccountEt = Utils.findRequiredViewAsType(source, R.id.alipay_account_et, "field 'alipayAccountEt'", EditText.class);
    target.alipayNameEt = Utils.findRequiredViewAsType(source, R.id.alipay_name_et, "field 'alipayNameEt'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.alipayCheckWay = Utils.findRequiredViewAsType(source, R.id.alipay_check_way, "field 'alipayCheckWay'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.alipay_commit_btn, "method 'onViewClicked'");
    commitButton = view;
    // The listener captures the constructor's target parameter, so it would keep calling the
    // activity even after this.target is cleared; unbind removes the listener to stop that.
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
    // Unbinding twice throws here, because the last step nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alipayTitle = null;
    target.alipayToolbar = null;
    target.alipayAccountEt = null;
    target.alipayNameEt = null;
    target.rootLayout = null;
    target.alipayCheckWay = null;

    commitButton.setOnClickListener(null);
    commitButton = null;

    this.target = null;
  }
}
