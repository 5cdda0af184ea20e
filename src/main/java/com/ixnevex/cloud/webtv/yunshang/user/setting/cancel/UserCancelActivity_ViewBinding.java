/*
 * Binds UserCancelActivity's phone, code and button views, and routes clicks on the code, commit
 * and cancel buttons to its onViewClicked under the ButterKnife Unbinder contract. Lookups are
 * required, so a missing id or a mismatched type fails when the constructor runs. unbind may be
 * called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class UserCancelActivity_ViewBinding<T extends UserCancelActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields exist only so that unbind can detach the click listeners.
   */
  private View codeBtnView;

  private View commitBtnView;

  private View cancelBtnView;

  @UiThread
  public UserCancelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cancel button has no target field, only a click handler, so it is looked up without a
    // cast and kept only in cancelBtnView.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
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
    // After the first unbind the view fields are null, so a repeat call is rejected here instead
    // of failing later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.codeBtn = null;
    target.code = null;
    target.commitBtn = null;

    // Clearing the listeners drops each view's reference to the target, which the anonymous
    // forwarders hold.
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;

    this.target = null;
  }
}
