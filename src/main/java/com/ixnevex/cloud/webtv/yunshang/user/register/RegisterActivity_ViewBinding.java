/*
 * Assigns each view of the registration layout to the matching field of the activity, then clears
 * those fields again on unbind. ButterKnife.bind in the activity creates this binding, so its
 * constructor runs before the activity's views are used. The constructor and unbind cover the same
 * sixteen fields and must be kept in step with the @BindView declarations.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * The type parameter T lets the binding fill fields on RegisterActivity or any subclass of it.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    // findRequiredViewAsType fails if a view id is missing or the view has another type. The
    // quoted field name is used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.cancelPhone = Utils.findRequiredViewAsType(source, R.id.cancel_phone, "field 'cancelPhone'", ImageView.class);
    target.getcode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getcode'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.cancelPwd = Utils.findRequiredViewAsType(source, R.id.cancel_pwd, "field 'cancelPwd'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.registerRuleTg = Utils.findRequiredViewAsType(source, R.id.register_rule_tg, "field 'registerRuleTg'", ToggleButton.class);
    target.registerRuleTv = Utils.findRequiredViewAsType(source, R.id.register_rule_tv, "field 'registerRuleTv'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ruleMessage = Utils.findRequiredViewAsType(source, R.id.rule_message, "field 'ruleMessage'", TextView.class);
    target.ruleCommit = Utils.findRequiredViewAsType(source, R.id.rule_commit, "field 'ruleCommit'", Button.class);
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'ruleLayout'", RelativeLayout.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
  }

  /**
   * Subclasses must call this. A second call throws, because the target was set to null by the
   * first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null drops the activity's references to the views, so they cannot be
    // used after unbind.
    target.title = null;
    target.phone = null;
    target.cancelPhone = null;
    target.getcode = null;
    target.code = null;
    target.pwd = null;
    target.cancelPwd = null;
    target.nickname = null;
    target.registerRuleTg = null;
    target.registerRuleTv = null;
    target.commit = null;
    target.back = null;
    target.ruleMessage = null;
    target.ruleCommit = null;
    target.ruleLayout = null;
    target.inviteCode = null;

    this.target = null;
  }
}
