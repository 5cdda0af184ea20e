/*
 * Binds the fragment's six view fields to views found by id in its inflated layout, and sets them
 * back to null on unbind. The constructor looks up each required id with its expected type and
 * writes it into the fragment. unbind clears every field and then the stored target, so a second
 * unbind call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActivityTempFragment_ViewBinding<T extends ActivityTempFragment> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ActivityTempFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type in source; the quoted field name
    // identifies the field when the lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mActResresh = Utils.findRequiredViewAsType(source, R.id.act_refresh, "field 'mActResresh'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", LinearLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'mLoadingLayout'", LoadingLayout.class);
    target.title_left = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'title_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mActResresh = null;
    target.mTitle = null;
    target.titlelayout = null;
    target.mLoadingLayout = null;
    target.title_left = null;

    // Clearing the target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
