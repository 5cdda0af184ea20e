/*
 * Binds the fragment's webview field to the view with id webview in the inflated layout, and
 * clears it again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ActivityDetailsFragment_ViewBinding<T extends ActivityDetailsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if the layout has no such view or it is not a NestedScrollWebView; the quoted text
        // names the field in that error.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", NestedScrollWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webview = null;

        this.target = null;
    }
}
