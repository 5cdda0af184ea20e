/*
 * Binds the four views of CampaignActivity's layout into its fields and clears them on unbind.
 * Each id is looked up in the source view and cast to the field's type; unbind nulls those fields
 * and the target, so a second call fails.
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

public class CampaignActivity_ViewBinding<T extends CampaignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CampaignActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws, naming the field, if the id is absent or the view has another type; the
    // target fields must stay non-private, because they are assigned here.
    target.campaignTitlebar = Utils.findRequiredViewAsType(source, R.id.campaign_titlebar, "field 'campaignTitlebar'", TitlebarView.class);
    target.campaignLv = Utils.findRequiredViewAsType(source, R.id.campaign_lv, "field 'campaignLv'", ListView.class);
    target.campaignRefresh = Utils.findRequiredViewAsType(source, R.id.campaign_refresh, "field 'campaignRefresh'", QRefreshLayout.class);
    target.campaignLoadLayout = Utils.findRequiredViewAsType(source, R.id.campaign_loadLayout, "field 'campaignLoadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.campaignTitlebar = null;
    target.campaignLv = null;
    target.campaignRefresh = null;
    target.campaignLoadLayout = null;

    this.target = null;
  }
}
