/*
 * ButterKnife binding for ModifyActivity. The constructor finds each view by id in source and
 * assigns it to the matching field; findRequiredViewAsType throws if a view is missing or has
 * another type. unbind nulls those fields and the target, and a second call throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.modifypwd;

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

public class ModifyActivity_ViewBinding<T extends ModifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.modifyPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'modifyPhone'", EditText.class);
    target.modifyCancelPhone = Utils.findRequiredViewAsType(source, R.id.modify_cancel_phone, "field 'modifyCancelPhone'", ImageView.class);
    target.modifyGetcode = Utils.findRequiredViewAsType(source, R.id.modify_getcode, "field 'modifyGetcode'", TextView.class);
    target.modifyCode = Utils.findRequiredViewAsType(source, R.id.modify_code, "field 'modifyCode'", EditText.class);
    target.modifyTip = Utils.findRequiredViewAsType(source, R.id.modify_tip, "field 'modifyTip'", TextView.class);
    target.modifyPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'modifyPwd'", EditText.class);
    target.modifyTips = Utils.findRequiredViewAsType(source, R.id.modify_tips, "field 'modifyTips'", TextView.class);
    target.modifyPwdCommit = Utils.findRequiredViewAsType(source, R.id.modify_pwd_commit, "field 'modifyPwdCommit'", EditText.class);
    target.modifyCommit = Utils.findRequiredViewAsType(source, R.id.modify_commit, "field 'modifyCommit'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so only the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.modifyPhone = null;
    target.modifyCancelPhone = null;
    target.modifyGetcode = null;
    target.modifyCode = null;
    target.modifyTip = null;
    target.modifyPwd = null;
    target.modifyTips = null;
    target.modifyPwdCommit = null;
    target.modifyCommit = null;

    // Dropping the reference marks the binding as used and lets the activity be collected.
    this.target = null;
  }
}
