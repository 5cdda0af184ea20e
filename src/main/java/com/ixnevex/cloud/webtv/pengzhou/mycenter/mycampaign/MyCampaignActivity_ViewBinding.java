/*
 * Fills and clears MyCampaignActivity's four view fields. The constructor looks up the title bar,
 * list, refresh layout and loading layout by id under source and assigns them to the activity.
 * unbind sets all four fields back to null and then forgets the activity, so a binding can be
 * cleared only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycampaign;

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

public class MyCampaignActivity_ViewBinding<T extends MyCampaignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCampaignActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a different type fails here, and the error names
    // the field in quotes.
    target.campaignTitlebar = Utils.findRequiredViewAsType(source, R.id.campaign_titlebar, "field 'campaignTitlebar'", TitlebarView.class);
    target.campaignLv = Utils.findRequiredViewAsType(source, R.id.campaign_lv, "field 'campaignLv'", ListView.class);
    target.campaignRefresh = Utils.findRequiredViewAsType(source, R.id.campaign_refresh, "field 'campaignRefresh'", QRefreshLayout.class);
    target.campaignLoadLayout = Utils.findRequiredViewAsType(source, R.id.campaign_loadLayout, "field 'campaignLoadLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.campaignTitlebar = null;
    target.campaignLv = null;
    target.campaignRefresh = null;
    target.campaignLoadLayout = null;

    // Dropping the reference lets the activity be collected and makes the check above catch a
    // repeated unbind.
    this.target = null;
  }
}
