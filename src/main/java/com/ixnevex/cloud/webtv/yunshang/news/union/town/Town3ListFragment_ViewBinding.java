/*
 * Binds Town3ListFragment's five view fields from the inflated root: the constructor looks each id
 * up in source as a required view of the stated type and stores it on the target, and unbind
 * clears the same fields and the target. Town3ListFragment reaches it through
 * ButterKnife.bind(this, rootView) in onCreateView.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class Town3ListFragment_ViewBinding<T extends Town3ListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Town3ListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or has another type, naming the field in
    // its message, so a layout mismatch fails on the first bind.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The five fields are cleared in the same set the constructor filled, so none keeps a view
    // after unbinding.
    target.mTitle = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.barlayout = null;

    this.target = null;
  }
}
