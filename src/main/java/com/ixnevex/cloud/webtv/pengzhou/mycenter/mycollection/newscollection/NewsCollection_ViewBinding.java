/*
 * Connects the four fields of a NewsCollection target to the children of the given root view, and
 * clears them on unbind. Those fields are its title bar, list view, loading layout and
 * pull-to-refresh layout.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection.newscollection;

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

public class NewsCollection_ViewBinding<T extends NewsCollection> implements Unbinder {
  protected T target;

  /**
   * Each child is looked up by id in source and cast to its declared class. A missing or
   * mismatched view throws during construction, leaving the later fields unset.
   */
  @UiThread
  public NewsCollection_ViewBinding(T target, View source) {
    this.target = target;

    target.newscollectionTitlebar = Utils.findRequiredViewAsType(source, R.id.newscollection_titlebar, "field 'newscollectionTitlebar'", TitlebarView.class);
    target.newscollectionLv = Utils.findRequiredViewAsType(source, R.id.newscollection_lv, "field 'newscollectionLv'", ListView.class);
    target.newscollectionLoadmask = Utils.findRequiredViewAsType(source, R.id.newscollection_loadmask, "field 'newscollectionLoadmask'", LoadingLayout.class);
    target.newscollectionRefresh = Utils.findRequiredViewAsType(source, R.id.newscollection_refresh, "field 'newscollectionRefresh'", QRefreshLayout.class);
  }

  /**
   * Nulls the four fields and then target, so a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newscollectionTitlebar = null;
    target.newscollectionLv = null;
    target.newscollectionLoadmask = null;
    target.newscollectionRefresh = null;

    this.target = null;
  }
}
