/*
 * Finds the fragment's two RecyclerViews and its LoadingLayout by id in the given root view and
 * assigns them to its fields; unbind sets those fields back to null and drops the target.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PoliticianListFragemnt_ViewBinding<T extends PoliticianListFragemnt> implements Unbinder {
  protected T target;

  @UiThread
  public PoliticianListFragemnt_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view with that id is missing or has a different type, naming the field in the
    // message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.recycleView2 = Utils.findRequiredViewAsType(source, R.id.recycle_view2, "field 'recycleView2'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.recycleView2 = null;
    target.loadMask = null;

    this.target = null;
  }
}
