/*
 * Binds the detail screen's title bar, three text fields, WebView and loading mask into the
 * activity's fields by resource id and expected class, then clears them on unbind. The title bar
 * uses the shared id title. Each lookup fails, naming its field, if the id is absent or the view
 * is of another class. unbind nulls all six fields and then the stored target, so calling it again
 * throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * @描述 线下活动详情介绍
 */
public class OffLineCampaignDetailActivity_ViewBinding<T extends OffLineCampaignDetailActivity>
    implements Unbinder {
  /**
   * Non-null from construction until unbind runs.
   */
  protected T target;

  @UiThread public OffLineCampaignDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.offlineDetailTitlebar =
        Utils.findRequiredViewAsType(source, R.id.title, "field 'offlineDetailTitlebar'",
            TextView.class);
    target.offlineDetailTitle =
        Utils.findRequiredViewAsType(source, R.id.offline_detail_title, "field 'offlineDetailTitle'",
            TextView.class);
    target.offlineDetailTime =
        Utils.findRequiredViewAsType(source, R.id.offline_detail_time, "field 'offlineDetailTime'",
            TextView.class);
    target.offlineDetailLocation =
        Utils.findRequiredViewAsType(source, R.id.offline_detail_location,
            "field 'offlineDetailLocation'", TextView.class);
    target.webview =
        Utils.findRequiredViewAsType(source, R.id.offline_detail_web, "field 'webview'",
            WebView.class);
    target.offlineDetailLoadmask =
        Utils.findRequiredViewAsType(source, R.id.offline_detail_loadmask,
            "field 'offlineDetailLoadmask'", LoadingLayout.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offlineDetailTitlebar = null;
    target.offlineDetailTitle = null;
    target.offlineDetailTime = null;
    target.offlineDetailLocation = null;
    // Only the field reference is cleared here; the WebView itself is not destroyed.
    target.webview = null;
    target.offlineDetailLoadmask = null;

    this.target = null;
  }
}
