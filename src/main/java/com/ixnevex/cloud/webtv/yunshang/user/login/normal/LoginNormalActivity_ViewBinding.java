/*
 * ButterKnife view binding for LoginNormalActivity: the constructor fills the activity's ten view
 * fields from the given root view, and unbind clears them again. ButterKnife.bind in the
 * activity's onCreate runs it, so the fields are set before initViews and initListeners touch
 * them.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.normal;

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

public class LoginNormalActivity_ViewBinding<T extends LoginNormalActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup finds the view by id and casts it to the field's type; the quoted text names the
     * field in the error raised when a required view is missing or has another type.
     */
    @UiThread
    public LoginNormalActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.codeLogin = Utils.findRequiredViewAsType(source, R.id.code_login, "field 'codeLogin'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.cancelPhone = Utils.findRequiredViewAsType(source, R.id.cancel_phone, "field 'cancelPhone'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.showPwd = Utils.findRequiredViewAsType(source, R.id.show_pwd, "field 'showPwd'", ImageView.class);
        target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
        target.toRegister = Utils.findRequiredViewAsType(source, R.id.toRegister, "field 'toRegister'", TextView.class);
        target.toModify = Utils.findRequiredViewAsType(source, R.id.toModify, "field 'toModify'", TextView.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
    }

    /**
     * Nulls every view field so the activity no longer holds its views, then drops the target; a
     * second call finds target null and throws IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.codeLogin = null;
        target.phone = null;
        target.cancelPhone = null;
        target.back = null;
        target.showPwd = null;
        target.loginPwd = null;
        target.toRegister = null;
        target.toModify = null;
        target.commit = null;

        this.target = null;
    }
}
