/*
 * Looks up a loading layout, a news ListView and a QRefreshLayout in the fragment's source view by
 * id. It writes them to the NewsFragment fields and nulls all three on unbind.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import q.rorbin.qrefreshlayout.QRefreshLayout;

/**
 * Binds the annotated views of NewsFragment to its layout by id and
 * clears them on unbind.
 */
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of that class, so the fragment's layout must
    // contain all three ids.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mNewsListView = Utils.findRequiredViewAsType(source, R.id.news_fragment_lv, "field 'mNewsListView'", ListView.class);
    target.mNewsRefresh = Utils.findRequiredViewAsType(source, R.id.news_refresh, "field 'mNewsRefresh'", QRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mNewsListView = null;
    target.mNewsRefresh = null;

    // This is the last step, so the binding holds no fragment after unbind.
    this.target = null;
  }
}
