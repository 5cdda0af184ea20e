/*
 * Connects BindingActivity's fields and click handler to its layout. Each field is looked up by id
 * and checked for its type, and btncode, binding and login_back all route clicks to target.onClick
 * through debouncing listeners. The three clickable views are kept so that unbind can detach their
 * listeners and then null every field.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class BindingActivity_ViewBinding<T extends BindingActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept so unbind can remove the listeners even after the
   * target's fields are cleared.
   */
  private View viewLoginBack;

  private View viewBtncode;

  private View viewBinding;

  @UiThread
  public BindingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout, instead of
    // leaving a null field.
    target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", EditText.class);
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
    target.editinvitation = Utils.findRequiredViewAsType(source, R.id.editinvitation, "field 'editinvitation'", EditText.class);
    // A single lookup serves both the btncode field and its click listener.
    view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
    target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
    viewBtncode = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // dispatched, so a double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding, "field 'binding' and method 'onClick'");
    target.binding = Utils.castView(view, R.id.binding, "field 'binding'", Button.class);
    viewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_back has no field and is only wired to onClick, where it finishes the activity.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editname = null;
    target.phononum = null;
    target.editcode = null;
    target.editinvitation = null;
    target.btncode = null;
    target.binding = null;

    // Removing the listeners releases their references to the target, so a view that outlives the
    // activity does not call onClick on it.
    viewBtncode.setOnClickListener(null);
    viewBtncode = null;
    viewBinding.setOnClickListener(null);
    viewBinding = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;

    this.target = null;
  }
}
