/*
 * Looks up the fragment's recycler view, refresh layout and loading mask in the given view by id
 * and assigns them to its fields, failing if any is missing or of the wrong type. unbind clears
 * those fields again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTrendFragment_ViewBinding<T extends PracticeTrendFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PracticeTrendFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    this.target = null;
  }
}
