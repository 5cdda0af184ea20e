/*
 * Binds the four views of CamPaignFragment's layout into its fields and later clears them. The
 * constructor looks each id up in the source view and casts it to the field's type. unbind nulls
 * the same fields and drops the target, so it can run only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign;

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

public class CamPaignFragment_ViewBinding<T extends CamPaignFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CamPaignFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or has another view
    // type; the target fields must stay non-private, since they are assigned here.
    target.campaignTitlebar = Utils.findRequiredViewAsType(source, R.id.campaign_titlebar, "field 'campaignTitlebar'", TitlebarView.class);
    target.campaignLv = Utils.findRequiredViewAsType(source, R.id.campaign_lv, "field 'campaignLv'", ListView.class);
    target.campaignRefresh = Utils.findRequiredViewAsType(source, R.id.campaign_refresh, "field 'campaignRefresh'", QRefreshLayout.class);
    target.campaignLoadLayout = Utils.findRequiredViewAsType(source, R.id.campaign_loadLayout, "field 'campaignLoadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why the fragment nulls its unbinder after using it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.campaignTitlebar = null;
    target.campaignLv = null;
    target.campaignRefresh = null;
    target.campaignLoadLayout = null;

    this.target = null;
  }
}
