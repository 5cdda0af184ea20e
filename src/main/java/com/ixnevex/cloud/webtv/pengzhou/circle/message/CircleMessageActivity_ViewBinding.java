/*
 * Binds the circle message activity's tab bar, pager and back image to its fields, and clears them
 * again on unbind.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class CircleMessageActivity_ViewBinding<T extends CircleMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type, and the quoted field
    // name appears in that error.
    target.mCircleMessageTab = Utils.findRequiredViewAsType(source, R.id.circle_message_tab, "field 'mCircleMessageTab'", TabLayout.class);
    target.mCircleMessageViewPage = Utils.findRequiredViewAsType(source, R.id.circle_message_view_page, "field 'mCircleMessageViewPage'", ViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCircleMessageTab = null;
    target.mCircleMessageViewPage = null;
    target.back = null;

    // Nulling the views and the target drops this object's references to the activity and its
    // views.
    this.target = null;
  }
}
