/*
 * Binds the activity's four view fields for ButterKnife: the constructor looks up each required
 * view by id in source, checks its type and stores it in the target's field, and unbind later sets
 * those fields and the target back to null.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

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

public class TownDetailActivity_ViewBinding<T extends TownDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TownDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the view is
    // missing or of another type.
    target.listviewTownDetail = Utils.findRequiredViewAsType(source, R.id.listview_town_detail, "field 'listviewTownDetail'", ListView.class);
    target.refreshTownDetail = Utils.findRequiredViewAsType(source, R.id.refresh_town_detail, "field 'refreshTownDetail'", QRefreshLayout.class);
    target.layoutTownDetail = Utils.findRequiredViewAsType(source, R.id.layout_town_detail, "field 'layoutTownDetail'", LoadingLayout.class);
    target.titlebarTownDetail = Utils.findRequiredViewAsType(source, R.id.titlebar_town_detail, "field 'titlebarTownDetail'", TitlebarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listviewTownDetail = null;
    target.refreshTownDetail = null;
    target.layoutTownDetail = null;
    target.titlebarTownDetail = null;

    this.target = null;
  }
}
