/*
 * Butter Knife binding for GlodFragment: the constructor fills its four @BindView fields from the
 * inflated view, and unbind clears them again.
 */
package com.ixnevex.cloud.webtv.yunshang.user.goldcoin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class GlodFragment_ViewBinding<T extends GlodFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GlodFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or has another type, so a
    // layout without these views fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    target.glodform = Utils.findRequiredViewAsType(source, R.id.glodform, "field 'glodform'", GlodForm.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loadingMask = null;
    target.glodform = null;
    target.refresh = null;

    this.target = null;
  }
}
