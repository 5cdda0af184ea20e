/*
 * Binds the views of the login-code screen into fields of a LoginCodeActivity and clears them
 * again. The constructor looks up each view by resource id inside the given root view and assigns
 * it, cast to the expected widget type, to the matching field on the target. unbind sets every one
 * of those fields back to null and then drops the target reference, so each binding can be unbound
 * only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class LoginCodeActivity_ViewBinding<T extends LoginCodeActivity> implements Unbinder {
  /**
   * Held from construction until unbind. It is null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public LoginCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", TitlebarView.class);
    target.loginNormalDiv = Utils.findRequiredViewAsType(source, R.id.login_normal_div, "field 'loginNormalDiv'", ImageView.class);
    target.normalLogin = Utils.findRequiredViewAsType(source, R.id.normal_login, "field 'normalLogin'", TextView.class);
    target.phoneLogin = Utils.findRequiredViewAsType(source, R.id.phone_login, "field 'phoneLogin'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginGetcode = Utils.findRequiredViewAsType(source, R.id.login_getcode, "field 'loginGetcode'", TextView.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    target.loginToRegister = Utils.findRequiredViewAsType(source, R.id.login_toRegister, "field 'loginToRegister'", TextView.class);
    target.loginCommit = Utils.findRequiredViewAsType(source, R.id.login_commit, "field 'loginCommit'", Button.class);
    target.loginCancelPhone = Utils.findRequiredViewAsType(source, R.id.login_cancel_phone, "field 'loginCancelPhone'", ImageView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.loginNickname = Utils.findRequiredViewAsType(source, R.id.login_nickname, "field 'loginNickname'", EditText.class);
    target.loginNicknameOn = Utils.findRequiredViewAsType(source, R.id.login_nickname_on, "field 'loginNicknameOn'", Button.class);
    target.loginNicknameOff = Utils.findRequiredViewAsType(source, R.id.login_nickname_off, "field 'loginNicknameOff'", Button.class);
    target.loginAddnameLayout = Utils.findRequiredViewAsType(source, R.id.login_addname_layout, "field 'loginAddnameLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginTitle = null;
    target.loginNormalDiv = null;
    target.normalLogin = null;
    target.phoneLogin = null;
    target.loginPhone = null;
    target.loginGetcode = null;
    target.loginCode = null;
    target.loginToRegister = null;
    target.loginCommit = null;
    target.loginCancelPhone = null;
    target.loginLayout = null;
    target.loginNickname = null;
    target.loginNicknameOn = null;
    target.loginNicknameOff = null;
    target.loginAddnameLayout = null;

    // Cleared only after the fields, so any later unbind hits the guard above.
    this.target = null;
  }
}
