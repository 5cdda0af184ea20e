/*
 * Shows one offline campaign's details, with title, time and location as text and the body HTML in
 * a WebView. onCreate reads an OffLineDetailBean from the "offlinedetail" extra. initWebView then
 * configures the WebView, and init fills the text views before loadContent builds the HTML and
 * passes it to WebViewController. When a page finishes loading, a script gives every image a click
 * handler that calls back through the jsCallJavaObj bridge to open PictureAdv with that image's
 * URL.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.link.PictureAdv;
import com.ixnevex.cloud.webtv.pengzhou.utils.webview.WebViewController;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

public class OffLineCampaignDetailActivity extends BaseActivity {

    @BindView(R.id.offline_detail_titlebar)
    TitlebarView offlineDetailTitlebar;
    @BindView(R.id.offline_detail_title)
    TextView offlineDetailTitle;
    @BindView(R.id.offline_detail_time)
    TextView offlineDetailTime;
    @BindView(R.id.offline_detail_location)
    TextView offlineDetailLocation;
    @BindView(R.id.offline_detail_web)
    WebView offlineDetailWeb;
    @BindView(R.id.offline_detail_loadmask)
    LoadingLayout offlineDetailLoadmask;

    private OffLineDetailBean bean;

    private WebViewController webViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_campaign_detail);
        ButterKnife.bind(this);
        bean = (OffLineDetailBean) getIntent().getExtras().getSerializable("offlinedetail");
        // initWebView runs first so that JavaScript and the text settings are in place before
        // loadContent starts the load.
        initWebView();
        init();
    }

    public void init() {
        offlineDetailLoadmask.showLoading();
        offlineDetailTitlebar.setTitle("活动详情").showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        offlineDetailTitle.setText(bean.getTitle());
        offlineDetailTime.setText(bean.getTime());
        offlineDetailLocation.setText(bean.getLocation());
        loadContent();
    }

    private void loadContent() {
        // Only the property names "font-size:" and "font:" are removed and their values stay in
        // the text, so "font-size:14px;" becomes "14px;".
        String abstract_text = bean.getWebcontent().replaceAll("font-size:", "");
        abstract_text = abstract_text.replaceAll("font:", "");
        abstract_text = "<html><head></head><body>" + abstract_text;
        abstract_text = abstract_text + "</body></html>";
        // Fixed pixel max-widths become 100% in both the spaced and unspaced forms: "max-width:
        // 640px" becomes "max-width: 100%". The indexOf check skips both regex passes when
        // max-width is absent.
        if (abstract_text.indexOf("max-width") != -1) {
            abstract_text = abstract_text.replaceAll("max-width: \\d+px", "max-width: 100%");
            abstract_text = abstract_text.replaceAll("max-width:\\d+px", "max-width:100%");
        }
        webViewController = new WebViewController(this, offlineDetailWeb, abstract_text, MyConfig.isNoPicture);
        webViewController.start();
        offlineDetailLoadmask.showContent();
        // The bridge name "jsCallJavaObj" must match window.jsCallJavaObj in the script built by
        // setWebImageClick; the @JavascriptInterface mark is what lets the page call showBigImg.
        offlineDetailWeb.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String img_url) {
                Intent intent = new Intent(OffLineCampaignDetailActivity.this, PictureAdv.class);
                Bundle bundle = new Bundle();
                bundle.putString("pic_adv", img_url);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, "jsCallJavaObj");
        // Image handlers are attached in onPageFinished because the img elements exist only after
        // the page has loaded.
        offlineDetailWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                setWebImageClick(webView);
            }
        });
    }

    private interface JsCallJavaObj {
        public void showBigImg(String imgUrl);
    }

    private void initWebView() {
        offlineDetailWeb.getSettings().setJavaScriptEnabled(true);
        offlineDetailWeb.getSettings().setDefaultTextEncodingName("gbk");
        offlineDetailWeb.getSettings().setSupportZoom(true);
        offlineDetailWeb.getSettings().setTextZoom(MyConfig.mFontSize);
        //WebSettings.LayoutAlgorithm 是一个枚举，用来控制 html 的布局。
        offlineDetailWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Returning true tells the WebView that the app has handled the URL, so link navigation
        // inside the page is not followed.
        offlineDetailWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }

    private void setWebImageClick(WebView webView) {
        // Runs an immediately invoked function through a javascript: URL, and each img's onclick
        // passes its own src to showBigImg.
        String jsCode = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){window.jsCallJavaObj.showBigImg(this.src);}}" +
                "})()";
        offlineDetailWeb.loadUrl(jsCode);

    }

}
