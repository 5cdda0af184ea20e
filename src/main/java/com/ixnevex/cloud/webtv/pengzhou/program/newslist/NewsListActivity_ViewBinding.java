/*
 * Binds the four views of a news list screen to fields of its activity, looking each one up by id
 * in a given root view, and clears those fields again on unbind.
 */
package com.ixnevex.cloud.webtv.pengzhou.program.newslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class NewsListActivity_ViewBinding<T extends NewsListActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails if the id is missing from source or the view is not of the named class. The
   * quoted field name is put into that error message.
   */
  @UiThread
  public NewsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.newslistTitlebar = Utils.findRequiredViewAsType(source, R.id.newslist_titlebar, "field 'newslistTitlebar'", TitlebarView.class);
    target.newslistLv = Utils.findRequiredViewAsType(source, R.id.newslist_lv, "field 'newslistLv'", ListView.class);
    target.newslistLoadmask = Utils.findRequiredViewAsType(source, R.id.newslist_loadmask, "field 'newslistLoadmask'", LoadingLayout.class);
    target.newslistRefresh = Utils.findRequiredViewAsType(source, R.id.newslist_refresh, "field 'newslistRefresh'", QRefreshLayout.class);
  }

  /**
   * A second call throws, because the first call clears the fields and then sets target to null.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newslistTitlebar = null;
    target.newslistLv = null;
    target.newslistLoadmask = null;
    target.newslistRefresh = null;

    this.target = null;
  }
}
