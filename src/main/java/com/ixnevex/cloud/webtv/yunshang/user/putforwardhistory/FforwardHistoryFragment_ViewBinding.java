/*
 * Binds the cash-out history fragment's loading mask, refresh layout and `RecyclerView` by id from
 * `source`, so they are set before the fragment's `lazyLoad` uses them. `unbind()` nulls all
 * three.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class FforwardHistoryFragment_ViewBinding<T extends FforwardHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FforwardHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type; the string passed
    // with it names the field in that error.
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadingMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `this.target` is nulled at the end, so a second call reaches this check and throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.loadingMask = null;
    target.refresh = null;
    target.recyclerView = null;

    this.target = null;
  }
}
