/*
 * Connects the activity's view fields to the views in a layout and clears them again. The
 * constructor looks up each of the five ids in the given root view and stores the typed view in
 * the matching field of the target. unbind sets those fields to null and drops the target, so it
 * can run only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.town;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class TownListActivity_ViewBinding<T extends TownListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TownListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given type, and
    // the quoted field name is used in that error message.
    target.townTitle = Utils.findRequiredViewAsType(source, R.id.town_title, "field 'townTitle'", TitlebarView.class);
    target.townLv = Utils.findRequiredViewAsType(source, R.id.town_lv, "field 'townLv'", ListView.class);
    target.townLayout = Utils.findRequiredViewAsType(source, R.id.town_layout, "field 'townLayout'", LoadingLayout.class);
    target.townGv = Utils.findRequiredViewAsType(source, R.id.town_gv, "field 'townGv'", GridView.class);
    target.townRefresh = Utils.findRequiredViewAsType(source, R.id.town_refresh, "field 'townRefresh'", PullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws, so each binding can be cleared
    // once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.townTitle = null;
    target.townLv = null;
    target.townLayout = null;
    target.townGv = null;
    target.townRefresh = null;

    // Dropping the target means the binding no longer holds the activity after unbinding.
    this.target = null;
  }
}
