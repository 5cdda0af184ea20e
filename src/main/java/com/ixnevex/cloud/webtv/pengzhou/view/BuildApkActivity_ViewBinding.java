/*
 * Fills BuildApkActivity's three text fields from a layout by id, and clears them again on unbind.
 * Construction does all the binding; unbind() may run only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Binds the annotated views of BuildApkActivity to its layout by id and
 * clears them on unbind.
 */
public class BuildApkActivity_ViewBinding<T extends BuildApkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuildApkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and uses
    // the given description in its message.
    target.messageDialogActivity = Utils.findRequiredViewAsType(source, R.id.message_dialog_activity, "field 'messageDialogActivity'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageDialogActivity = null;
    target.cancelTv = null;
    target.confirmTv = null;

    // Dropping the target is what lets a repeated unbind be detected.
    this.target = null;
  }
}
