/*
 * Wires the activity's five annotated view fields. The constructor finds each view by id in source
 * and casts it, failing with the quoted field name if the view is missing or has the wrong type.
 * unbind sets those fields back to null and clears the stored target.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import q.rorbin.qrefreshlayout.QRefreshLayout;

public class SpecialDetailActivity_ViewBinding<T extends SpecialDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.specialTitlebar = Utils.findRequiredViewAsType(source, R.id.special_titlebar, "field 'specialTitlebar'", TitlebarView.class);
    target.specialList = Utils.findRequiredViewAsType(source, R.id.special_list, "field 'specialList'", ListView.class);
    target.specialFresh = Utils.findRequiredViewAsType(source, R.id.special_fresh, "field 'specialFresh'", QRefreshLayout.class);
    target.specialLayout = Utils.findRequiredViewAsType(source, R.id.special_layout, "field 'specialLayout'", LoadingLayout.class);
    target.homeToTop = Utils.findRequiredViewAsType(source, R.id.home_to_top, "field 'homeToTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.specialTitlebar = null;
    target.specialList = null;
    target.specialFresh = null;
    target.specialLayout = null;
    target.homeToTop = null;

    this.target = null;
  }
}
