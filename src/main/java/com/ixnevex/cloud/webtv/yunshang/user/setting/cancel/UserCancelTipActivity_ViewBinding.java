/*
 * Binds UserCancelTipActivity's toggle, commit button and web container, and forwards commit and
 * back clicks to its onViewClicked under the ButterKnife Unbinder contract. All lookups are
 * required, so the layout must supply each id with a matching type. unbind can be used only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class UserCancelTipActivity_ViewBinding<T extends UserCancelTipActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener.
   */
  private View backBtnView;

  private View commitBtnView;

  @UiThread
  public UserCancelTipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userRule = Utils.findRequiredViewAsType(source, R.id.user_rule, "field 'userRule'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    // The back button is bound only for its click, so there is no cast and no target field.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind is rejected here because the stored views were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userRule = null;
    target.commitBtn = null;
    target.webLayout = null;

    // Detaching the listeners removes the views' references to the activity, which the anonymous
    // forwarders hold.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    this.target = null;
  }
}
