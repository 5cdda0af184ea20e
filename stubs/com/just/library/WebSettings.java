/* Stand-in for AgentWeb's old package (not served): the settings step AgentWeb applies to its WebView. */
package com.just.library;

import android.webkit.WebView;

public interface WebSettings {
    WebSettings toSetting(WebView webView);

    android.webkit.WebSettings getWebSettings();
}
