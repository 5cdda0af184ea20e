/*
 * Renders a string of HTML in a given WebView once start() is called; the constructor only stores
 * its arguments. start() turns on JavaScript and UTF-8, sets both image switches from the
 * noPicture flag, and then loads the content.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.webview;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Shows an HTML text in a WebView; with noPicture the pictures are not loaded.
 */
public class WebViewController {

    private WebView mWebView;
    private String mContent;
    private boolean mNoPicture;

    public WebViewController(Activity activity, WebView webView, String content, boolean noPicture) {
        mWebView = webView;
        mContent = content;
        mNoPicture = noPicture;
    }

    public void start() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(!mNoPicture);
        // Both switches follow the one flag, so with noPicture set no image loads and with it
        // clear images load normally.
        settings.setBlockNetworkImage(mNoPicture);
        // A null base URL and null history URL are passed; null content is loaded as an empty
        // page.
        mWebView.loadDataWithBaseURL(null, mContent == null ? "" : mContent, "text/html", "utf-8", null);
    }
}
