/*
 * Connects CodeLoginFragment's two EditText fields and two Buttons to views found by id in the
 * given source view. Clicks on login and btncode pass through debouncing listeners to
 * target.onClick. Those two views are kept so unbind can remove their listeners. unbind nulls the
 * four target fields, and a second call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class CodeLoginFragment_ViewBinding<T extends CodeLoginFragment> implements Unbinder {
    protected T target;

    private View loginView;

    private View btncodeView;

    @UiThread
    public CodeLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The text fields only need typed lookups, while login and btncode are fetched as plain
        // views first so the same view can receive both the field value and a listener.
        target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
        target.editcode = Utils.findRequiredViewAsType(source, R.id.editcode, "field 'editcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btncode, "field 'btncode' and method 'onClick'");
        target.btncode = Utils.castView(view, R.id.btncode, "field 'btncode'", Button.class);
        btncodeView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phononum = null;
        target.editcode = null;
        target.login = null;
        target.btncode = null;

        loginView.setOnClickListener(null);
        loginView = null;
        btncodeView.setOnClickListener(null);
        btncodeView = null;

        this.target = null;
    }
}
