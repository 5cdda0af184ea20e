/*
 * Looks up AnticActivity's web view and loading overlay in the inflated layout and stores them in
 * its fields, then clears those fields on unbind. Each lookup is required, so the layout must
 * already contain both ids.
 */
package com.ixnevex.cloud.webtv.yunshang.user.antic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class AnticActivity_ViewBinding<T extends AnticActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnticActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.load_mask = null;

    this.target = null;
  }
}
