package com.ixnevex.cloud.webtv.pengzhou.news.adv;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkPresenter;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * 广告/外链页 (route "adv"): shows the web page of the "url" extra under the "title" extra. The
 * "id" extra names the advert or news the link came from; the page counts the click with it, as
 * the link screen does.
 */
@Route("adv")
public class AdvertisementActivity extends BaseActivity {

    private TitlebarView titleBar;
    private WebView advWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        titleBar = (TitlebarView) findViewById(R.id.adv_title_bar);
        advWeb = (WebView) findViewById(R.id.adv_web);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        titleBar.setTitle(StringUtils.isEmpty(title) ? "" : title).showMore(false)
                .getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        advWeb.getSettings().setJavaScriptEnabled(true);
        advWeb.getSettings().setDomStorageEnabled(true);
        advWeb.getSettings().setAllowFileAccess(false);
        // Links open inside this page; a page with a bad certificate is not loaded.
        advWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("id"))) {
            new LinkPresenter(null).advCount(getIntent().getStringExtra("id"));
        }
        if (StringUtils.isEmpty(url)) {
            showToast("链接地址为空！");
        } else {
            advWeb.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && advWeb.canGoBack()) {
            advWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        advWeb.destroy();
        super.onDestroy();
    }
}
