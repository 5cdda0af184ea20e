/*
 * Assigns ActivityTempFragment's loading layout, title, recycler view and refresh layout from a
 * view tree by id, and nulls them again on unbind. Unbind may run only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of ActivityTempFragment to its layout by id and
 * clears them on unbind.
 */
public class ActivityTempFragment_ViewBinding<T extends ActivityTempFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityTempFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Ids and field names differ here: load_mask feeds mLoadingLayout and act_refresh feeds
    // mActResresh. A renamed id must change in this lookup too.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Every lookup throws, naming its field, if the view is absent or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mActResresh = Utils.findRequiredViewAsType(source, R.id.act_refresh, "field 'mActResresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mActResresh = null;

    this.target = null;
  }
}
