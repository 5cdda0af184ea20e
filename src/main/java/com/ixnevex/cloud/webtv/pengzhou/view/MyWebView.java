/*
 * Subclasses WebView without adding any behaviour; both constructors pass their arguments straight
 * to the parent, so it acts as a plain WebView.
 */
package com.ixnevex.cloud.webtv.pengzhou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView placed in the news page layouts.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
