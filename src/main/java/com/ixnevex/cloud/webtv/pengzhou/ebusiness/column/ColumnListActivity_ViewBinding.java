/*
 * Binds the four views that ColumnListActivity marks with @BindView. The constructor looks each
 * one up by id under the given root view and casts it to the field's type, and unbind() sets those
 * fields back to null. Both methods are marked to run on the UI thread.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness.column;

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

public class ColumnListActivity_ViewBinding<T extends ColumnListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ColumnListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.columnTitlebar = Utils.findRequiredViewAsType(source, R.id.column_titlebar, "field 'columnTitlebar'", TitlebarView.class);
    target.columnLv = Utils.findRequiredViewAsType(source, R.id.column_lv, "field 'columnLv'", ListView.class);
    target.columnRefresh = Utils.findRequiredViewAsType(source, R.id.column_refresh, "field 'columnRefresh'", QRefreshLayout.class);
    target.columnLayout = Utils.findRequiredViewAsType(source, R.id.column_layout, "field 'columnLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind(), so a second call throws and each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.columnTitlebar = null;
    target.columnLv = null;
    target.columnRefresh = null;
    target.columnLayout = null;

    this.target = null;
  }
}
