/*
 * Shows one offline campaign's details: its title, time and location as text, and its HTML body in
 * a WebView. The detail bean arrives as a serializable intent extra. bindData fills the text
 * fields, then setupWebView wraps the HTML, widens fixed widths and images to the screen, and
 * loads the page. When the page finishes, the WebViewClient re-measures the WebView, injects a
 * script that routes image taps to the Java bridge registered as jsCallJavaObj, and marks the
 * loading mask successful. Tapping an image opens it alone in the image browser, and http or https
 * links open in an outside app.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineDetailBean;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * @描述 线下活动详情介绍
 */
public class OffLineCampaignDetailActivity extends BaseActivity {

  @BindView(R.id.title) TextView offlineDetailTitlebar;
  @BindView(R.id.offline_detail_title) TextView offlineDetailTitle;
  @BindView(R.id.offline_detail_time) TextView offlineDetailTime;
  @BindView(R.id.offline_detail_location) TextView offlineDetailLocation;
  @BindView(R.id.offline_detail_web) WebView webview;
  @BindView(R.id.offline_detail_loadmask) LoadingLayout offlineDetailLoadmask;
  /**
   * Set once in onCreate, then read by bindData and buildHtml.
   */
  private OffLineDetailBean detail;

  public static void main(String[] args) {
    System.out.println("aaaaaa");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_offline_campaign_detail);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(0xffffffff);
      window.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //android6.0以后可以对状态栏文字颜色和图标进行修改
    }
    ButterKnife.bind(this);
    Bundle extras = getIntent().getExtras();
    // The intent must carry extras with the bean under the key offlinedetail, because bindData
    // reads it straight away.
    detail = (OffLineDetailBean) extras.getSerializable("offlinedetail");
    bindData();
  }

  public void bindData() {
    // The mask stays in Loading until onPageFinished sets Success.
    offlineDetailLoadmask.setStatus(LoadingLayout.Loading);
    offlineDetailTitlebar.setText("活动详情");
    offlineDetailTitle.setText(detail.getTitle());
    offlineDetailTime.setText(detail.getTime());
    offlineDetailLocation.setText(detail.getLocation());
    setupWebView();
  }

  private String buildHtml() {
    // The stored fragment is wrapped in a minimal document with an empty head.
    String htmlContent = "<html><head></head><body>" + detail.getWebcontent();
    htmlContent += "</body></html>";

    // Fixed pixel caps become 100% so wide content fits the screen. The two patterns cover the
    // spaced and unspaced forms: max-width: 640px becomes max-width: 100%, and max-width:640px
    // becomes max-width:100%. Other units such as em are left alone.
    if (htmlContent.indexOf("max-width") != -1) {
      htmlContent = htmlContent.replaceAll("max-width: \\d+px", "max-width: 100%");
      htmlContent = htmlContent.replaceAll("max-width:\\d+px", "max-width:100%");
    }
    return htmlContent;
  }

  private String fitImages(String html) {
    Document doc = Jsoup.parse(html);
    // Each img gets width 100% and height auto, so images scale to the column width and keep their
    // aspect ratio. Any existing attributes with those names are overwritten.
    for (Element element : doc.select("img")) {
      element.attr("width", "100%").attr("height", "auto");
    }
    // Jsoup serialises the whole parsed document, including any structure the parser inferred.
    return doc.toString();
  }

  /**
   * 配置WebView
   */
  private void setupWebView() {
    WebSettings webSettings = webview.getSettings();
    webSettings.setJavaScriptEnabled(true);  //支持js
    // 设置默认编码
    webSettings.setDefaultTextEncodingName("utf-8");
    webSettings.setDomStorageEnabled(true);
    webSettings.setBlockNetworkImage(false);
    // 适应手机屏幕
    webSettings.setUseWideViewPort(false);

    // Single-column layout, with the wide viewport turned off, reflows the content to the screen
    // width.
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    // 不支持缩放
    webSettings.setSupportZoom(false);
    // 关闭内置缩放控件
    webSettings.setBuiltInZoomControls(false);
    //监听webview
    webview.setWebViewClient(webViewClient);
    // The name jsCallJavaObj must match the window property the injected script calls. Only
    // methods marked JavascriptInterface can be reached from the page.
    webview.addJavascriptInterface(new JsBridge() {
      @JavascriptInterface @Override public void showBigImg(String imgUrl) {
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(imgUrl);
        // Only the tapped image is passed, so the browser opens at index 0 with nothing to page
        // through.
        ImageBrowser.show(OffLineCampaignDetailActivity.this, webview, 0, imgs);
      }
    }, "jsCallJavaObj");

    String htmlDate = buildHtml();
    htmlDate = fitImages(htmlDate);
    // The HTML is loaded as data with no base URL, and onPageFinished runs once it completes.
    webview.loadDataWithBaseURL(null, htmlDate, "text/html", "utf-8", null);
  }

  // 为网页中的图片设置点击事件，点击后查看大图
  private void injectImageClickHandler(WebView view) {
    String js =
        "javascript:(function(){"
            + "var imgs=document.getElementsByTagName(\"img\");"
            + "for(var i=0;i<imgs.length;i++){"
            + "imgs[i].onclick=function(){"
            + "window.jsCallJavaObj.showBigImg(this.src);"
            + "}"
            + "}"
            + "})()";
    // The script runs in the current page and reaches only the images present when it is called,
    // which is why onPageFinished invokes it.
    view.loadUrl(js);
  }

  private interface JsBridge {
    void showBigImg(String imgUrl);
  }

  private WebViewClient webViewClient = new WebViewClient() {

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Web links go to whatever app handles ACTION_VIEW, and returning true stops the WebView
      // from loading them itself. Other schemes return false, so the WebView handles them.
      if (url.startsWith("http:") || url.startsWith("https:")) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        OffLineCampaignDetailActivity.this.startActivity(intent);
        return true;
      }
      return false;
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      //网页加载完成后重新测量大小
      int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      // Measuring with UNSPECIFIED specs lets the WebView report its full content size once the
      // page has loaded.
      webview.measure(widthMeasureSpec, heightMeasureSpec);
      // Injected after the load so the script finds the page's img elements.
      injectImageClickHandler(view);
      offlineDetailLoadmask.setStatus(LoadingLayout.Success);
    }
  };
}
