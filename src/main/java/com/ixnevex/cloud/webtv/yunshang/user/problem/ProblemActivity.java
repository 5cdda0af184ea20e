/*
 * Full-page web activity: binds its views with ButterKnife, puts the mask into its loading state,
 * and lets the WebViewClient's page-finished callback switch it to success.
 */
package com.ixnevex.cloud.webtv.yunshang.user.problem;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Shows the web page of the intent's "url" extra, with the loading mask until it has loaded.
 */
public class ProblemActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.load_mask)
    LoadingLayout load_mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_web);
        // Binding has to follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        load_mask.setStatus(LoadingLayout.Loading);
        // The client is set before loadUrl so that the finish callback of this first load is not
        // missed.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                load_mask.setStatus(LoadingLayout.Success);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
