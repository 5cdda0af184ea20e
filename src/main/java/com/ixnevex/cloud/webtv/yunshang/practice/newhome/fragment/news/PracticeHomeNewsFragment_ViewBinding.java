/*
 * Connects PracticeHomeNewsFragment's recycleView and loadMask fields to the views with ids
 * recycle_view and load_mask in a root view, failing if either is missing or of the wrong type.
 * unbind sets both fields back to null and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeHomeNewsFragment_ViewBinding<T extends PracticeHomeNewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PracticeHomeNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.loadMask = null;

    this.target = null;
  }
}
