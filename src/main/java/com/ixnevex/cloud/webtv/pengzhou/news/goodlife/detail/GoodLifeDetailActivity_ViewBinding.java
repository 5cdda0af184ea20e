/*
 * Binds twelve views of a GoodLifeDetailActivity, from its title bar buttons and article header
 * texts to a WebView. Each is looked up by id and assigned to the matching field; unbind nulls all
 * twelve fields and the stored activity. Only fields are bound: no click listener is attached
 * here, not even to back or shareBtn.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the annotated views of GoodLifeDetailActivity to its layout by id and
 * clears them on unbind.
 */
public class GoodLifeDetailActivity_ViewBinding<T extends GoodLifeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodLifeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under that id and to be of the given class, or it
    // throws, naming the quoted field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.publishdate = Utils.findRequiredViewAsType(source, R.id.publishdate, "field 'publishdate'", TextView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.publishhouse = Utils.findRequiredViewAsType(source, R.id.publishhouse, "field 'publishhouse'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The view is cast to the platform WebView class, so the layout may hold a WebView subclass
    // under this id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.back = null;
    target.shareBtn = null;
    target.detailTitle = null;
    target.publishdate = null;
    target.scan = null;
    target.summary = null;
    target.publishhouse = null;
    target.author = null;
    target.infoLayout = null;
    target.loadMask = null;
    // After this, the activity no longer reaches its WebView through this field; the view object
    // itself is not destroyed here.
    target.webview = null;

    this.target = null;
  }
}
