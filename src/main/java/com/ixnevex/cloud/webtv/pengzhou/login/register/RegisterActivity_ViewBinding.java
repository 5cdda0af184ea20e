/*
 * Connects each @BindView field of RegisterActivity to its view in the layout and clears them
 * again. The constructor looks up every id under source and casts the view to the declared type;
 * Utils.findRequiredViewAsType fails with the quoted field name if a view is missing or has the
 * wrong type. unbind() sets every field and the stored target to null, so a second call throws
 * IllegalStateException. A field added to RegisterActivity needs a matching line in both the
 * constructor and unbind().
 */
package com.ixnevex.cloud.webtv.pengzhou.login.register;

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
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it is null after unbind() and serves as the
     * already-unbound marker.
     */
    protected T target;

    @UiThread
    public RegisterActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup carries the field name in its message string, so a failed lookup points at
        // the exact binding.
        target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TitlebarView.class);
        target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
        target.registerGetcode = Utils.findRequiredViewAsType(source, R.id.register_getcode, "field 'registerGetcode'", TextView.class);
        target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
        target.registerPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'registerPwd'", EditText.class);
        target.registerNickname = Utils.findRequiredViewAsType(source, R.id.register_nickname, "field 'registerNickname'", EditText.class);
        target.registerRuleTg = Utils.findRequiredViewAsType(source, R.id.register_rule_tg, "field 'registerRuleTg'", ToggleButton.class);
        target.registerRuleTv = Utils.findRequiredViewAsType(source, R.id.register_rule_tv, "field 'registerRuleTv'", TextView.class);
        target.registerCommit = Utils.findRequiredViewAsType(source, R.id.register_commit, "field 'registerCommit'", Button.class);
        target.registerRuleLl = Utils.findRequiredViewAsType(source, R.id.register_rule_ll, "field 'registerRuleLl'", RelativeLayout.class);
        target.registerRuleMessage = Utils.findRequiredViewAsType(source, R.id.register_rule_message, "field 'registerRuleMessage'", TextView.class);
        target.registerRuleCommit = Utils.findRequiredViewAsType(source, R.id.register_rule_commit, "field 'registerRuleCommit'", Button.class);
        target.registerCancelPhone = Utils.findRequiredViewAsType(source, R.id.register_cancel_phone, "field 'registerCancelPhone'", ImageView.class);
        target.registerCancelPwd = Utils.findRequiredViewAsType(source, R.id.register_cancel_pwd, "field 'registerCancelPwd'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind instead of silently writing nulls into the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every view reference lets the views be collected once the activity is done with
        // them.
        target.registerTitle = null;
        target.registerPhone = null;
        target.registerGetcode = null;
        target.registerCode = null;
        target.registerPwd = null;
        target.registerNickname = null;
        target.registerRuleTg = null;
        target.registerRuleTv = null;
        target.registerCommit = null;
        target.registerRuleLl = null;
        target.registerRuleMessage = null;
        target.registerRuleCommit = null;
        target.registerCancelPhone = null;
        target.registerCancelPwd = null;

        // Marks this binding as spent; the check above relies on it.
        this.target = null;
    }
}
