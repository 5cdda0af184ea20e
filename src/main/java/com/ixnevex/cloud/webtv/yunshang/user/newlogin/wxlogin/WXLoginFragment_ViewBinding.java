/*
 * Binds the fragment's btn_wx_login field to the layout view R.id.btn_wx_login, checked as a
 * Button, and clears it again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class WXLoginFragment_ViewBinding<T extends WXLoginFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WXLoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_wx_login = Utils.findRequiredViewAsType(source, R.id.btn_wx_login, "field 'btn_wx_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_wx_login = null;

    this.target = null;
  }
}
