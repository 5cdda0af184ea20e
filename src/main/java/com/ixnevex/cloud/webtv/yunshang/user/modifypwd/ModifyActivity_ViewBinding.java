/*
 * Binds the ten views of ModifyActivity by resource id and releases them again. The constructor
 * looks up each id under source, casts it to the field's type and writes it straight into the
 * target's fields, so those fields cannot be private. unbind nulls the same fields and drops the
 * target. The order is one construction followed by at most one unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.user.modifypwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ModifyActivity_ViewBinding<T extends ModifyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ModifyActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is absent, so
        // activity_modify_pwd must contain every one of these views with a matching type.
        target.modifyPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'modifyPhone'", EditText.class);
        target.modifyCancelPhone = Utils.findRequiredViewAsType(source, R.id.modify_cancel_phone, "field 'modifyCancelPhone'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.modifyGetcode = Utils.findRequiredViewAsType(source, R.id.modify_getcode, "field 'modifyGetcode'", TextView.class);
        target.modifyCode = Utils.findRequiredViewAsType(source, R.id.modify_code, "field 'modifyCode'", EditText.class);
        target.modifyTip = Utils.findRequiredViewAsType(source, R.id.modify_tip, "field 'modifyTip'", TextView.class);
        target.modifyPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'modifyPwd'", EditText.class);
        target.modifyTips = Utils.findRequiredViewAsType(source, R.id.modify_tips, "field 'modifyTips'", TextView.class);
        target.modifyPwdCommit = Utils.findRequiredViewAsType(source, R.id.modify_pwd_commit, "field 'modifyPwdCommit'", EditText.class);
        target.modifyCommit = Utils.findRequiredViewAsType(source, R.id.modify_commit, "field 'modifyCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.modifyPhone = null;
        target.modifyCancelPhone = null;
        target.back = null;
        target.modifyGetcode = null;
        target.modifyCode = null;
        target.modifyTip = null;
        target.modifyPwd = null;
        target.modifyTips = null;
        target.modifyPwdCommit = null;
        target.modifyCommit = null;

        this.target = null;
    }
}
