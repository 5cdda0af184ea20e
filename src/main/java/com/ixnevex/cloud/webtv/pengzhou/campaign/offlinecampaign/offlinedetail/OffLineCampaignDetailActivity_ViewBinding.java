/*
 * ButterKnife view binding for OffLineCampaignDetailActivity. The constructor finds six views in
 * the source view and assigns them to the activity's fields: the title bar, the title, time and
 * location text views, the WebView and the loading mask. unbind sets them all back to null.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class OffLineCampaignDetailActivity_ViewBinding<T extends OffLineCampaignDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OffLineCampaignDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so no field
    // is left null after construction.
    target.offlineDetailTitlebar = Utils.findRequiredViewAsType(source, R.id.offline_detail_titlebar, "field 'offlineDetailTitlebar'", TitlebarView.class);
    target.offlineDetailTitle = Utils.findRequiredViewAsType(source, R.id.offline_detail_title, "field 'offlineDetailTitle'", TextView.class);
    target.offlineDetailTime = Utils.findRequiredViewAsType(source, R.id.offline_detail_time, "field 'offlineDetailTime'", TextView.class);
    target.offlineDetailLocation = Utils.findRequiredViewAsType(source, R.id.offline_detail_location, "field 'offlineDetailLocation'", TextView.class);
    target.offlineDetailWeb = Utils.findRequiredViewAsType(source, R.id.offline_detail_web, "field 'offlineDetailWeb'", WebView.class);
    target.offlineDetailLoadmask = Utils.findRequiredViewAsType(source, R.id.offline_detail_loadmask, "field 'offlineDetailLoadmask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared at the end, so calling unbind again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offlineDetailTitlebar = null;
    target.offlineDetailTitle = null;
    target.offlineDetailTime = null;
    target.offlineDetailLocation = null;
    target.offlineDetailWeb = null;
    target.offlineDetailLoadmask = null;

    // Dropping the reference releases the activity and marks this binding as already used.
    this.target = null;
  }
}
