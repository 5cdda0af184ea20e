/*
 * Binds the list fragment's three views (a RecyclerView, a SmartRefreshLayout and a LoadingLayout)
 * from a root view into the target's fields in the constructor, and clears them again in unbind.
 * Butter Knife's Utils looks up each id in source, and the quoted field description is used in the
 * error it raises when a view is missing or of the wrong type.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NewListFragment_ViewBinding<T extends NewListFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; it is set to null there, and that null is what the
   * unbind guard tests.
   */
  protected T target;

  @UiThread
  public NewListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.refresh = null;
    target.loadMask = null;

    // Dropping the reference last lets the guard above detect repeated calls.
    this.target = null;
  }
}
