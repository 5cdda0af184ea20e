/*
 * Looks up the fragment's title bar, list, refresh layout and loading layout by id in the inflated
 * view and stores them on the fragment. unbind nulls the same four fields and the target. A
 * missing or mistyped view makes the constructor throw, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle;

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

public class CircleFragment_ViewBinding<T extends CircleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CircleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.circleTitle = Utils.findRequiredViewAsType(source, R.id.circle_title, "field 'circleTitle'", TitlebarView.class);
    target.circleListview = Utils.findRequiredViewAsType(source, R.id.circle_listview, "field 'circleListview'", ListView.class);
    target.circleRefresh = Utils.findRequiredViewAsType(source, R.id.circle_refresh, "field 'circleRefresh'", QRefreshLayout.class);
    target.circleLayout = Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'circleLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleTitle = null;
    target.circleListview = null;
    target.circleRefresh = null;
    target.circleLayout = null;

    // Cleared last so the null check above catches any repeated unbind.
    this.target = null;
  }
}
