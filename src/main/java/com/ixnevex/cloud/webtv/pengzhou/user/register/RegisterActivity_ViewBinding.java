/*
 * Finds the fourteen annotated views of RegisterActivity in the root view by resource id and
 * stores them in the activity's fields. These are the phone, code, password and nickname inputs
 * with their clear icons, the get-code text, the rule toggle and text, the submit and rule
 * buttons, the rule message and its layout, and the title. unbind nulls all fourteen again.
 * Binding belongs on the UI thread, and any override of unbind has to call this implementation.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.register;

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

import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * Binds the annotated views of RegisterActivity to its layout by id and
 * clears them on unbind.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class throws with the quoted
    // field name, so layout and fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.cancelPhone = Utils.findRequiredViewAsType(source, R.id.cancel_phone, "field 'cancelPhone'", ImageView.class);
    target.getcode = Utils.findRequiredViewAsType(source, R.id.getcode, "field 'getcode'", TextView.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.cancelPwd = Utils.findRequiredViewAsType(source, R.id.cancel_pwd, "field 'cancelPwd'", ImageView.class);
    // The rule toggle is bound as a ToggleButton, so the layout must hold that class or a subclass
    // at this id.
    target.registerRuleTg = Utils.findRequiredViewAsType(source, R.id.register_rule_tg, "field 'registerRuleTg'", ToggleButton.class);
    target.registerRuleTv = Utils.findRequiredViewAsType(source, R.id.register_rule_tv, "field 'registerRuleTv'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    target.ruleCommit = Utils.findRequiredViewAsType(source, R.id.rule_commit, "field 'ruleCommit'", Button.class);
    target.ruleMessage = Utils.findRequiredViewAsType(source, R.id.rule_message, "field 'ruleMessage'", TextView.class);
    // The rule layout is bound as a RelativeLayout. Changing its class in the layout breaks this
    // cast at bind time.
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'ruleLayout'", RelativeLayout.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing is allowed once only. Later calls throw because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.phone = null;
    target.code = null;
    target.cancelPhone = null;
    target.getcode = null;
    target.pwd = null;
    target.cancelPwd = null;
    target.registerRuleTg = null;
    target.registerRuleTv = null;
    target.commit = null;
    target.ruleCommit = null;
    target.ruleMessage = null;
    target.ruleLayout = null;
    target.nickname = null;

    // The target reference is dropped last, after every field it owns has been cleared.
    this.target = null;
  }
}
