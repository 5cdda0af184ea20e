/*
 * Binds the four views of a ScoopMineFragment's layout (list, refresh wrapper, loading mask and
 * title bar) into the fragment's fields when it is constructed, and nulls them in unbind. Every id
 * must exist in the source view. unbind may run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopMineFragment_ViewBinding<T extends ScoopMineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScoopMineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type fails here, and the quoted
    // field name goes into that error message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check works because target is nulled at the end of unbind, so a second call fails here
    // instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
    target.titleLayout = null;

    this.target = null;
  }
}
