/*
 * Connects LoginActivity's view fields to the inflated layout. The constructor looks up each id
 * under the given root view and assigns the typed result directly into the activity's fields, and
 * unbind clears them again. Because the assignments reach the fields directly, the matching
 * @BindView fields in LoginActivity cannot be private.
 */
package com.ixnevex.cloud.webtv.pengzhou.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type, so a layout mismatch surfaces at bind time.
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", TitlebarView.class);
    target.loginNormalDiv = Utils.findRequiredViewAsType(source, R.id.login_normal_div, "field 'loginNormalDiv'", ImageView.class);
    target.normalLogin = Utils.findRequiredViewAsType(source, R.id.normal_login, "field 'normalLogin'", TextView.class);
    target.phoneLogin = Utils.findRequiredViewAsType(source, R.id.phone_login, "field 'phoneLogin'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginShowPwd = Utils.findRequiredViewAsType(source, R.id.login_show_pwd, "field 'loginShowPwd'", ImageView.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.loginToRegister = Utils.findRequiredViewAsType(source, R.id.login_toRegister, "field 'loginToRegister'", TextView.class);
    target.loginModify = Utils.findRequiredViewAsType(source, R.id.login_modify, "field 'loginModify'", TextView.class);
    target.loginCommit = Utils.findRequiredViewAsType(source, R.id.login_commit, "field 'loginCommit'", Button.class);
    target.loginCancelPhone = Utils.findRequiredViewAsType(source, R.id.login_cancel_phone, "field 'loginCancelPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of nulling fields on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginTitle = null;
    target.loginNormalDiv = null;
    target.normalLogin = null;
    target.phoneLogin = null;
    target.loginPhone = null;
    target.loginShowPwd = null;
    target.loginPwd = null;
    target.loginToRegister = null;
    target.loginModify = null;
    target.loginCommit = null;
    target.loginCancelPhone = null;

    // Dropping the target releases the activity and arms the check above.
    this.target = null;
  }
}
