/*
 * Finds the list, loading mask, title and refresh layout of a ScoopMineActivity in the root view
 * by resource id and sets them on the activity. unbind clears them. The binding is built on the UI
 * thread and clears its one target once.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.scoop.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of ScoopMineActivity to its layout by id and
 * clears them on unbind.
 */
public class ScoopMineActivity_ViewBinding<T extends ScoopMineActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScoopMineActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail at bind time when an id is missing or the class differs, with the
    // field name in the error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.loadMask = null;
    target.mTitle = null;
    target.refresh = null;

    // The binding gives up its reference to the activity after clearing the four fields.
    this.target = null;
  }
}
