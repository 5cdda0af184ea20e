/*
 * Binds TeachActivity's WebView and LoadingLayout into its fields and routes the back button's
 * debounced click to its no-argument onClick. unbind reverses this and throws if called twice.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeachActivity_ViewBinding<T extends TeachActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public TeachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the layout lacks the id or the view has another type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's onClick takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields releases the activity's hold on the web view and loading mask after
    // unbinding.
    target.webview = null;
    target.load_mask = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
