/*
 * Connects each @BindView field of LoginCodeActivity to its view in the inflated layout and later
 * clears those references. The constructor runs when ButterKnife.bind is called with the activity:
 * it looks up every id in the given root view, checks the view's class and assigns the field, so
 * construction must follow setContentView. unbind does the reverse, nulling each field, and may
 * run only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.login.code;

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

public class LoginCodeActivity_ViewBinding<T extends LoginCodeActivity> implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public LoginCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another class, so a layout mismatch shows up at bind time rather than as a later null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loginNormalDiv = Utils.findRequiredViewAsType(source, R.id.login_normal_div, "field 'loginNormalDiv'", ImageView.class);
    target.normalLogin = Utils.findRequiredViewAsType(source, R.id.normal_login, "field 'normalLogin'", TextView.class);
    target.phoneLogin = Utils.findRequiredViewAsType(source, R.id.phone_login, "field 'phoneLogin'", TextView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginCancelPhone = Utils.findRequiredViewAsType(source, R.id.login_cancel_phone, "field 'loginCancelPhone'", ImageView.class);
    target.loginGetcode = Utils.findRequiredViewAsType(source, R.id.login_getcode, "field 'loginGetcode'", TextView.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    target.loginCommit = Utils.findRequiredViewAsType(source, R.id.login_commit, "field 'loginCommit'", Button.class);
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
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.loginNormalDiv = null;
    target.normalLogin = null;
    target.phoneLogin = null;
    target.loginPhone = null;
    target.loginCancelPhone = null;
    target.loginGetcode = null;
    target.loginCode = null;
    target.loginCommit = null;
    target.loginLayout = null;
    target.loginNickname = null;
    target.loginNicknameOn = null;
    target.loginNicknameOff = null;
    target.loginAddnameLayout = null;

    // Cleared last, so the check above trips on any later call.
    this.target = null;
  }
}
