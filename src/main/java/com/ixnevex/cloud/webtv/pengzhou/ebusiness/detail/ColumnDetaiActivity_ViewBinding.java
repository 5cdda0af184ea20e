/*
 * Connects ColumnDetaiActivity's nine view fields to their views. The constructor looks each id up
 * in the source view and casts it to the field's declared type; a view that is missing or of the
 * wrong type fails at construction. unbind() nulls every one of those fields and drops the target,
 * so the activity can no longer reach its views through them. The target reference doubles as the
 * bound flag: non-null means bound, null means cleared.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class ColumnDetaiActivity_ViewBinding<T extends ColumnDetaiActivity> implements Unbinder {
  /**
   * Held from construction until unbind(); it is set to null there to mark the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public ColumnDetaiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a layout that lacks an id points
    // straight to the field that needs it.
    target.columnDetailTitlebar = Utils.findRequiredViewAsType(source, R.id.column_detail_titlebar, "field 'columnDetailTitlebar'", TitlebarView.class);
    target.columnDetailTitle = Utils.findRequiredViewAsType(source, R.id.column_detail_title, "field 'columnDetailTitle'", TextView.class);
    target.columnDetailPublishdate = Utils.findRequiredViewAsType(source, R.id.column_detail_publishdate, "field 'columnDetailPublishdate'", TextView.class);
    target.columnDetailPublishhouse = Utils.findRequiredViewAsType(source, R.id.column_detail_publishhouse, "field 'columnDetailPublishhouse'", TextView.class);
    target.columnDetailAuthor = Utils.findRequiredViewAsType(source, R.id.column_detail_author, "field 'columnDetailAuthor'", TextView.class);
    target.columnDetailRl = Utils.findRequiredViewAsType(source, R.id.column_detail_rl, "field 'columnDetailRl'", RelativeLayout.class);
    target.columnDetailWebview = Utils.findRequiredViewAsType(source, R.id.column_detail_webview, "field 'columnDetailWebview'", WebView.class);
    target.columnDetailLayout = Utils.findRequiredViewAsType(source, R.id.column_detail_layout, "field 'columnDetailLayout'", LoadingLayout.class);
    target.columnDetailSummary = Utils.findRequiredViewAsType(source, R.id.column_detail_summary, "field 'columnDetailSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.columnDetailTitlebar = null;
    target.columnDetailTitle = null;
    target.columnDetailPublishdate = null;
    target.columnDetailPublishhouse = null;
    target.columnDetailAuthor = null;
    target.columnDetailRl = null;
    target.columnDetailWebview = null;
    target.columnDetailLayout = null;
    target.columnDetailSummary = null;

    // Clearing the target last makes any later unbind() call hit the guard above.
    this.target = null;
  }
}
