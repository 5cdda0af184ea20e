/* Stand-in for AgentWeb's old package (not served): default WebView settings (JavaScript, DOM storage, overview mode);
   subclasses adjust getWebSettings() after super.toSetting. */
package com.just.library;

import android.webkit.WebView;

public class WebDefaultSettingsManager implements WebSettings {
    private android.webkit.WebSettings mSettings;

    protected WebDefaultSettingsManager() {
    }

    @Override
    public WebSettings toSetting(WebView webView) {
        mSettings = webView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setLoadWithOverviewMode(true);
        return this;
    }

    @Override
    public android.webkit.WebSettings getWebSettings() {
        return mSettings;
    }
}
