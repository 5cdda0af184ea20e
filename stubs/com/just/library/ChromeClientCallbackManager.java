/* Stand-in for AgentWeb's old package (not served): callbacks from the WebView's chrome client. */
package com.just.library;

import android.webkit.WebView;

public class ChromeClientCallbackManager {
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
