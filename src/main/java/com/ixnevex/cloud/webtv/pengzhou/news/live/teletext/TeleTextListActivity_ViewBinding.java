/*
 * Connects TeleTextListActivity's four view fields to views found by id under a given root view,
 * and clears them again in unbind.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext;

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

public class TeleTextListActivity_ViewBinding<T extends TeleTextListActivity> implements Unbinder {
  /**
   * Kept until unbind so that the same activity's fields can be cleared.
   */
  protected T target;

  @UiThread
  public TeleTextListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitlebarView.class);
    target.teletextListview = Utils.findRequiredViewAsType(source, R.id.teletext_listview, "field 'teletextListview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", QRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.teletextListview = null;
    target.refresh = null;
    target.layout = null;

    this.target = null;
  }
}
