/*
 * Connects PracticeHomeActFragment's recycleView field to the view with id recycle_view inside a
 * given root view, and fails if that view is missing or is not a RecyclerView. unbind sets the
 * field back to null and drops the target, so a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeHomeActFragment_ViewBinding<T extends PracticeHomeActFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PracticeHomeActFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;

    this.target = null;
  }
}
