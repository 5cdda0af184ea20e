/*
 * Connects the recycler view, refresh layout and loading layout of TagshopFragment to their ids,
 * and clears them on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TagshopFragment_ViewBinding<T extends TagshopFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TagshopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field name is passed as text, so a missing or mistyped view fails with a message that
    // names the field.
    target.mAlbmRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recyclerview, "field 'mAlbmRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTagsLoading = Utils.findRequiredViewAsType(source, R.id.tags_loading, "field 'mTagsLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. After the first one, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAlbmRecyclerView = null;
    target.mRefresh = null;
    target.mTagsLoading = null;

    this.target = null;
  }
}
