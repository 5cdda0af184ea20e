/*
 * Binds the problem screen's `WebView` and loading mask from the layout into the activity's
 * fields, and nulls them again on `unbind()`, which may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ProblemActivity_ViewBinding<T extends ProblemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is reported as an error, because `this.target` is nulled at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webView = null;
    target.load_mask = null;

    this.target = null;
  }
}
