/*
 * Butter Knife binding for LinkFragment that copies five views into the fragment's fields: the
 * title bar, progress bar, web view, loading mask and root layout. Each lookup is required, so a
 * missing id or a mismatched type throws at bind time. unbind() nulls those fields, so the
 * fragment no longer references the released views, and it may run only once per binding.
 */
package com.ixnevex.cloud.webtv.pengzhou.link.fragment;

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

public class LinkFragment_ViewBinding<T extends LinkFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LinkFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.linkTitle = Utils.findRequiredViewAsType(source, R.id.link_title, "field 'linkTitle'", TitlebarView.class);
    target.webPb = Utils.findRequiredViewAsType(source, R.id.web_pb, "field 'webPb'", ProgressBar.class);
    target.linkWeb = Utils.findRequiredViewAsType(source, R.id.link_web, "field 'linkWeb'", WebView.class);
    target.linkLoadmask = Utils.findRequiredViewAsType(source, R.id.link_loadmask, "field 'linkLoadmask'", LoadingLayout.class);
    target.linkRootLayout = Utils.findRequiredViewAsType(source, R.id.link_root_layout, "field 'linkRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against unbinding twice: target is cleared at the end, so a repeated call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linkTitle = null;
    target.webPb = null;
    target.linkWeb = null;
    target.linkLoadmask = null;
    target.linkRootLayout = null;

    this.target = null;
  }
}
