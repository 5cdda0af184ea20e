/*
 * Looks up SelectedFragment's three bound views by id in the inflated layout and assigns them to
 * its fields, then sets those fields to null again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SelectedFragment_ViewBinding<T extends SelectedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSelectRecclerview = Utils.findRequiredViewAsType(source, R.id.select_recyclerview, "field 'mSelectRecclerview'", RecyclerView.class);
    target.mSelectRefresh = Utils.findRequiredViewAsType(source, R.id.select_refresh, "field 'mSelectRefresh'", SmartRefreshLayout.class);
    target.mSelectLoading = Utils.findRequiredViewAsType(source, R.id.select_loading, "field 'mSelectLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's views are null, which its result callbacks check before using
    // them.
    target.mSelectRecclerview = null;
    target.mSelectRefresh = null;
    target.mSelectLoading = null;

    this.target = null;
  }
}
