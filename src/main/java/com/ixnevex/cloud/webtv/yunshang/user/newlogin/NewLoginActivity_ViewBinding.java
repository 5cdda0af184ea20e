/*
 * Connects NewLoginActivity's fields and its click handler to views found in the given source
 * view. The constructor looks up each required view by id and casts it to TextView where a field
 * needs one. Clicks on wxandcode, userandcode and login_back are routed through debouncing
 * listeners to target.onClick. The three clickable views are kept in fields so that unbind can
 * detach their listeners later. unbind also nulls the target's fields and its own target.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class NewLoginActivity_ViewBinding<T extends NewLoginActivity> implements Unbinder {
    protected T target;

    private View wxandcodeView;

    private View userandcodeView;

    private View loginBackView;

    @UiThread
    public NewLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.wxandcode, "field 'wxandcode' and method 'onClick'");
        target.wxandcode = Utils.castView(view, R.id.wxandcode, "field 'wxandcode'", TextView.class);
        wxandcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userandcode, "field 'userandcode' and method 'onClick'");
        target.userandcode = Utils.castView(view, R.id.userandcode, "field 'userandcode'", TextView.class);
        userandcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clause = Utils.findRequiredViewAsType(source, R.id.clause, "field 'clause'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // login_back has no field on the activity, so only its listener is installed, and the view
        // is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
        loginBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wxandcode = null;
        target.userandcode = null;
        target.clause = null;
        target.title = null;

        wxandcodeView.setOnClickListener(null);
        wxandcodeView = null;
        userandcodeView.setOnClickListener(null);
        userandcodeView = null;
        loginBackView.setOnClickListener(null);
        loginBackView = null;

        this.target = null;
    }
}
