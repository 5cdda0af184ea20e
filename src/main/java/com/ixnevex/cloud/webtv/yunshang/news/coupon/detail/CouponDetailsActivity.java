/*
 * Loads the shopping cart page into a WebView through AlibcTrade.show and reacts to the URLs the
 * page reaches. In onPageFinished, a URL with the #trun_to_tb= marker has its tail decoded into
 * tbUrl, and message 3 opens that page natively. A cart.html URL makes cartHandler inject a
 * script, and an h5/gwc URL shows the WebView. Requests to an mlogin URL set loginFlag and post
 * message 2, which also reveals the WebView. The back key walks the WebView history before
 * leaving, and onDestroy releases the SDK.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CouponDetailsActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Holds the decoded target of the last marker URL. It stays empty until a marker is seen, and
     * message 3 opens whatever it holds.
     */
    String tbUrl = "";
    private int loginFlag = 0;
    private WebViewClient pageClient;

    /**
     * Created while the activity is constructed on the main thread, so its messages run there.
     * shouldInterceptRequest posts to it because that callback runs off the UI thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 is consumed and ignored.
                case 1:
                    break;
                case 3:
                    // Opens tbUrl as a native page, unlike the H5 mode used for the cart; both
                    // callbacks ignore their results.
                    AlibcShowParams showParams = new AlibcShowParams(OpenType.Native, false);
                    AlibcPage page = new AlibcPage(tbUrl);
                    Map<String, String> exParams = new HashMap<>();
                    exParams.put("isv_code", "appisvcode");
                    AlibcTaokeParams taoKeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
                    AlibcTrade.show(CouponDetailsActivity.this, page, showParams, taoKeParams, exParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(TradeResult tradeResult) {
                            //打开电商组件，用户操作中成功信息回调。tradeResult：成功信息（结果类型：加购，支付；支付结果）
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            //打开电商组件，用户操作中错误信息回调。code：错误码；msg：错误信息
                        }
                    });
                    break;
                // Message 2 from shouldInterceptRequest lands here, so reaching a login URL also
                // makes the WebView visible.
                default:
                    mWebView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Any message, whatever its what value, runs a javascript: URL. It builds a script element for
     * an external file and appends it only when the page body exists.
     */
    Handler cartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mWebView.loadUrl("javascript:(function(d){var j=d.createElement('script');j.src='https://apiv2.shop.example/gwc/getItems.js';d.body&&d.body.appendChild(j)})(document);");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //api>=23以上可以实现状态栏图标和文字颜色的修改
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //增加此属性，以下的两行才会起作用
            window.setStatusBarColor(Color.WHITE);
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置view为亮色模式，状态栏字体和icon自动会变成暗色
        }
        ButterKnife.bind(this);
        setupTrade();
    }

    private void setupTrade() {
        WebSettings websetting = mWebView.getSettings();
        // JavaScript is enabled before the SDK loads the page, so the page's own scripts and the
        // injected cart script can run.
        websetting.setJavaScriptEnabled(true);
        websetting.setJavaScriptCanOpenWindowsAutomatically(true);

        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);

        AlibcMyCartsPage cartsPage = new AlibcMyCartsPage();
        Map<String, String> exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
        // chromeClient and webViewClient are instance fields set during construction, so they are
        // already non-null here even though they are declared further down.
        AlibcTrade.show(CouponDetailsActivity.this,
                mWebView,

                webViewClient,
                chromeClient,
                cartsPage,
                showParams,
                alibcTaokeParams,
                exParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(TradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        mWebView.getSettings().setDomStorageEnabled(true);
    }


    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }


    };
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets this WebView load every navigation itself, so each new URL
            // still passes through onPageFinished.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            //判断是否为跳转页面
            if (url.indexOf("#trun_to_tb=") > -1) {
                try {
                    // 12 is the length of "#trun_to_tb=", so the substring starts right after the
                    // marker: ...#trun_to_tb=abc yields abc before decoding. If decoding fails,
                    // tbUrl keeps its old value and message 3 is still sent.
                    tbUrl = URLDecoder.decode(url.substring(url.indexOf("#trun_to_tb=") + 12, url.length()), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 3;
                messageHandler.sendMessage(message);
                //判断购物车页面
            } else if (url.indexOf("cart.html") > -1) {
                cartHandler.sendEmptyMessage(1);
            } else if (url.indexOf("h5/gwc") > -1) {
                mWebView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The check runs for every resource request, so one page can post message 2 several
            // times.
            if (url.indexOf("mlogin") > -1) {
                loginFlag = 1;
                Message message = new Message();
                message.what = 2;
                messageHandler.sendMessage(message);
            }
            return super.shouldInterceptRequest(view, url);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the SDK's CallbackContext without calling super.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        AlibcTradeSDK.destory();
        super.onDestroy();
    }

    @OnClick(R.id.close_shop_car)
    public void onViewClicked() {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only when there is none does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
