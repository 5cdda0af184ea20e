/*
 * Binds CouponDetailsActivity's WebView field and wires the close_shop_car view to onViewClicked.
 * unbind reverses both and clears the stored target.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class CouponDetailsActivity_ViewBinding<T extends CouponDetailsActivity> implements Unbinder {
    protected T target;

    private View closeCartView;

    @UiThread
    public CouponDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        // The final target captured by the listener lets each click call onViewClicked.
        // DebouncingOnClickListener drops clicks that follow one another too quickly.
        closeCartView = Utils.findRequiredView(source, R.id.close_shop_car, "method 'onViewClicked'");
        closeCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWebView = null;

        // The listener is removed before the field is cleared, so the view no longer holds a
        // listener that refers to the target.
        closeCartView.setOnClickListener(null);
        closeCartView = null;

        this.target = null;
    }
}
