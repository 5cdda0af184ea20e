/*
 * Binds LinkActivity's title bar, web view, loading mask, progress bar and root layout from the
 * source view by id, and clears them on unbind. Each lookup is required, so a layout lacking one
 * of these ids fails during construction. No listeners are attached, so unbind only nulls the
 * fields and the target. Calling unbind again throws because the target is already null.
 */
package com.ixnevex.cloud.webtv.pengzhou.link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class LinkActivity_ViewBinding<T extends LinkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LinkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.linkTitle = Utils.findRequiredViewAsType(source, R.id.link_title, "field 'linkTitle'", TitlebarView.class);
    target.linkWeb = Utils.findRequiredViewAsType(source, R.id.link_web, "field 'linkWeb'", WebView.class);
    target.linkLoadmask = Utils.findRequiredViewAsType(source, R.id.link_loadmask, "field 'linkLoadmask'", LoadingLayout.class);
    target.webPb = Utils.findRequiredViewAsType(source, R.id.web_pb, "field 'webPb'", ProgressBar.class);
    target.linkRootLayout = Utils.findRequiredViewAsType(source, R.id.link_root_layout, "field 'linkRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linkTitle = null;
    target.linkWeb = null;
    target.linkLoadmask = null;
    target.webPb = null;
    target.linkRootLayout = null;

    this.target = null;
  }
}
