/*
 * Binds the toolbar of an InteractionActivity from the root view by id and clears it in unbind,
 * which throws if called a second time.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class InteractionActivity_ViewBinding<T extends InteractionActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InteractionActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A layout without this id, or with a non-Toolbar view under it, fails here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
