/*
 * Connects SpecialListFragment's recycler view, refresh layout and loading layout fields to views
 * found by id in the fragment's root view, and clears them again. Each lookup is required and
 * typed, so a missing id or a view of another class fails while binding. unbind nulls the three
 * fields and then its own target, so calling it twice throws.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SpecialListFragment_ViewBinding<T extends SpecialListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSpeListRecyclerview = Utils.findRequiredViewAsType(source, R.id.spe_list_recyclerview, "field 'mSpeListRecyclerview'", RecyclerView.class);
    target.mSpeRefresh = Utils.findRequiredViewAsType(source, R.id.spe_refresh, "field 'mSpeRefresh'", SmartRefreshLayout.class);
    target.mSpeListLoading = Utils.findRequiredViewAsType(source, R.id.spe_list_loading, "field 'mSpeListLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSpeListRecyclerview = null;
    target.mSpeRefresh = null;
    target.mSpeListLoading = null;

    this.target = null;
  }
}
