/*
 * Web activity for the invitation guide. Views are bound with ButterKnife after the layout is set,
 * and the mask shows loading until the WebViewClient reports the page finished. The back button
 * closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * The invitation guide: the web page of the intent's "url" extra, with the loading mask until it has
 * loaded, and a back button.
 */
public class TeachActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.load_mask)
    LoadingLayout load_mask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_web);
        ButterKnife.bind(this);
        load_mask.setStatus(LoadingLayout.Loading);
        // Set before loadUrl so the finish callback of this load cannot be missed.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                load_mask.setStatus(LoadingLayout.Success);
            }
        });
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
