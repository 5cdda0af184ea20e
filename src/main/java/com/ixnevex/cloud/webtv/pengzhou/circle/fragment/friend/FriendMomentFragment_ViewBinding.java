/*
 * Connects seven view fields of a FriendMomentFragment to views found by id under a given root
 * view, and clears them again. The constructor runs on the UI thread and must finish before the
 * fragment reads any of these fields. unbind works once; after it, this binding holds no target.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.ixnevex.cloud.webtv.pengzhou.view.scrollview.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of FriendMomentFragment to its layout by id and
 * clears them on unbind.
 */
public class FriendMomentFragment_ViewBinding<T extends FriendMomentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FriendMomentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted field name is used in that error.
    target.recRecycleview = Utils.findRequiredViewAsType(source, R.id.rec_recycleview, "field 'recRecycleview'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recLayout = Utils.findRequiredViewAsType(source, R.id.rec_layout, "field 'recLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recRecycleview = null;
    target.recyclerView = null;
    target.scrollview = null;
    target.editbar = null;
    target.refresh = null;
    target.recLayout = null;
    target.loadMask = null;

    // Dropping the target releases the fragment and marks this binding as spent.
    this.target = null;
  }
}
