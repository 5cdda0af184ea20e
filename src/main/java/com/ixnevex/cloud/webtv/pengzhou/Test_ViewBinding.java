/*
 * Fills four view fields of a Test target from a source view at construction and clears them again
 * in unbind(), so the references exist only between those two calls.
 */
package com.ixnevex.cloud.webtv.pengzhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Test_ViewBinding<T extends Test> implements Unbinder {
  /**
   * Non-null from construction until unbind() clears it.
   */
  protected T target;

  @UiThread
  public Test_ViewBinding(T target, View source) {
    this.target = target;

    // Finds the id under source as the given class; the quoted field name labels the failure when
    // the view is missing.
    target.testBtn = Utils.findRequiredViewAsType(source, R.id.test_btn, "field 'testBtn'", Button.class);
    target.testTv = Utils.findRequiredViewAsType(source, R.id.test_tv, "field 'testTv'", TextView.class);
    target.testEd = Utils.findRequiredViewAsType(source, R.id.test_ed, "field 'testEd'", EditText.class);
    target.mylayout = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'mylayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because the end of unbind() nulls target after the first call;
    // callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the view references so the target no longer holds these views.
    target.testBtn = null;
    target.testTv = null;
    target.testEd = null;
    target.mylayout = null;

    this.target = null;
  }
}
