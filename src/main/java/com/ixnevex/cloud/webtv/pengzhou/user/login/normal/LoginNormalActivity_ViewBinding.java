/*
 * Finds the ten annotated views of LoginNormalActivity in the root view by id and stores them in
 * the activity's fields: the phone and password inputs, the clear and show-password icons, the
 * submit button, the title and the four link texts. unbind sets all ten back to null. The
 * constructor is for the UI thread, and overrides of unbind must call super.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.login.normal;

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

/**
 * Binds the annotated views of LoginNormalActivity to its layout by id and
 * clears them on unbind.
 */
public class LoginNormalActivity_ViewBinding<T extends LoginNormalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginNormalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is required. If the layout lacks one of these ids or holds a different view type
    // there, the lookup throws and names the field in the message.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.cancelPhone = Utils.findRequiredViewAsType(source, R.id.cancel_phone, "field 'cancelPhone'", ImageView.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.toRegister = Utils.findRequiredViewAsType(source, R.id.toRegister, "field 'toRegister'", TextView.class);
    target.codeLogin = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'codeLogin'", TextView.class);
    target.normalLogin = Utils.findRequiredViewAsType(source, R.id.normal_login, "field 'normalLogin'", TextView.class);
    target.toModify = Utils.findRequiredViewAsType(source, R.id.toModify, "field 'toModify'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.showPwd = Utils.findRequiredViewAsType(source, R.id.show_pwd, "field 'showPwd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field keeps the activity from holding views of a layout that is being torn
    // down.
    target.phone = null;
    target.cancelPhone = null;
    target.loginPwd = null;
    target.commit = null;
    target.toRegister = null;
    target.codeLogin = null;
    target.normalLogin = null;
    target.toModify = null;
    target.title = null;
    target.showPwd = null;

    // With the target dropped, the binding keeps no reference to the activity.
    this.target = null;
  }
}
