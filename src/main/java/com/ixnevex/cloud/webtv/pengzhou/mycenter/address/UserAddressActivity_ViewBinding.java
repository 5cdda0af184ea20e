/*
 * Fills and clears UserAddressActivity's three view fields. The constructor looks up each view by
 * id under source and assigns it to the activity, and unbind nulls those fields and drops the
 * activity reference.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class UserAddressActivity_ViewBinding<T extends UserAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup fail, and the quoted field name
    // appears in the error.
    target.mAddressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'mAddressTitle'", TitlebarView.class);
    target.mAddressWebview = Utils.findRequiredViewAsType(source, R.id.address_webview, "field 'mAddressWebview'", WebView.class);
    target.mAddressLoading = Utils.findRequiredViewAsType(source, R.id.address_loading, "field 'mAddressLoading'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddressTitle = null;
    target.mAddressWebview = null;
    target.mAddressLoading = null;

    this.target = null;
  }
}
