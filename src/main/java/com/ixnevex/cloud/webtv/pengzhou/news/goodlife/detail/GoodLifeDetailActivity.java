/*
 * Shows one good-life news item. It reads a news id from the launching intent, asks the presenter
 * to record a view count and to fetch the item, then renders the returned bean as a header plus an
 * HTML body in a WebView. The LoadingLayout starts in its loading state. Only the WebView's
 * page-finished callback switches it to success and enables sharing; the presenter's network,
 * error and empty callbacks switch it to the matching failure state instead. A retry calls getData
 * again with the same id, so newsId must stay set for the activity's life.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.weavey.loading.lib.LoadingLayout;

import es.dmoral.toasty.Toasty;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Route("goodlifedetail")
public class GoodLifeDetailActivity extends BaseActivity implements GoodLifeDetailContract.GoodLifeDetailView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.publishdate)
    TextView publishdate;
    @BindView(R.id.scan)
    TextView scan;
    @BindView(R.id.summary)
    TextView summary;
    @BindView(R.id.publishhouse)
    TextView publishhouse;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Created in onCreate; it owns the model that makes both network requests and calls back into
     * this activity.
     */
    private GoodLifeDetailPresenter mPresenter;
    private String newsId;
    /**
     * Holds the last bean delivered by setData; it is null until the first successful load, which
     * the share handler checks for.
     */
    private NormalNewsBean mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodlife_detail);
        // From API 23 the light-status-bar flag draws the status icons dark, so they stay visible
        // on the white bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Views must be bound before the presenter is created and the requests start, because
        // every callback writes to these views.
        ButterKnife.bind(this);
        mPresenter = new GoodLifeDetailPresenter(this);
        newsId = getIntent().getStringExtra("newsId");
        initView();
        setListener();
        mPresenter.count(newsId);
        mPresenter.getData(newsId);
    }

    private void initView() {
        // The loading mask stays up and sharing stays off until onPageFinished, so the user cannot
        // share before the body has rendered.
        loadMask.setStatus(LoadingLayout.Loading);
        shareBtn.setEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shareBtn.setBackgroundResource(R.drawable.center_item_ripple);
            back.setBackgroundResource(R.drawable.center_item_ripple);
        }


    }


    private void setListener() {
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing waits on a storage-permission request with code 1. The result reaches
                // this listener only because onRequestPermissionsResult forwards it to
                // MPermissionUtils.
                MPermissionUtils.requestPermissionsResult(GoodLifeDetailActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , new MPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (mBean != null) {
                                    // The literal 5 is passed to ShareUtils as is, together with
                                    // the loaded bean's summary, title and logo.
                                    ShareUtils.getInstance().goShare(newsId, 5, mBean.getSummary(), mBean.getTitle(), mBean.getLogo(), GoodLifeDetailActivity.this);
                                } else {
                                    Toasty.warning(GoodLifeDetailActivity.this, "请等待信息加载...", Toast.LENGTH_SHORT, true).show();
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                MPermissionUtils.showTipsDialog(GoodLifeDetailActivity.this);
                            }
                        });
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button text shows progress during a retry. setNetError, setError, setEmpty
                // and onPageFinished each put the retry text back.
                loadMask.setReloadButtonText("加载中...");
                mPresenter.getData(newsId);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Fills the header fields and hides each optional one (date, summary, source, writer) when its
     * value is empty, so no blank row is left; it then builds and loads the HTML body.
     */
    @Override
    public void setData(NormalNewsBean bean) {

        mBean = bean;

        detailTitle.setText(mBean.getTitle());

        if (StringUtils.isNotEmpty(mBean.getPublishDate())) {
            publishdate.setVisibility(View.VISIBLE);
            publishdate.setText(DateUtils.originFormat(mBean.getPublishDate()));
        } else {
            publishdate.setVisibility(View.GONE);
        }

        scan.setText(mBean.getHitCount());

        if (StringUtils.isNotEmpty(mBean.getSummary())) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(mBean.getSummary());
        } else {
            summary.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(mBean.getReferName())) {
            publishhouse.setVisibility(View.VISIBLE);
            publishhouse.setText(mBean.getReferName());
        } else {
            publishhouse.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(mBean.getWriter())) {
            author.setVisibility(View.VISIBLE);
            author.setText(mBean.getWriter());
        } else {
            author.setVisibility(View.GONE);
        }

        String mContent = mBean.getContent();
        // Wraps the fragment in a full document, so Jsoup and the WebView get html, head and body
        // elements.
        mContent = "<html><head></head><body>" + mContent + "</body></html>";
        // Cuts out the block from the player start marker through the end marker. 20 is the length
        // of "<!--PLAYERCODEEND-->", so the end marker itself is removed too: with START at 30 and
        // END at 90, substring(30, 110) is removed. The cut happens only when both markers exist
        // and END comes after START; otherwise the content is unchanged.
        if (mContent.indexOf("<!--PLAYERCODESTART-->") != -1
                && mContent.indexOf("<!--PLAYERCODEEND-->") > mContent.indexOf("<!--PLAYERCODESTART-->")) {
            mContent = mContent
                    .replace(
                            mContent.substring(
                                    mContent.indexOf("<!--PLAYERCODESTART-->"),
                                    mContent.indexOf("<!--PLAYERCODEEND-->") + 20),
                            "");
        }
        showContent(mContent);
    }

    private void showContent(String content) {
        initWebView();
        // The client must be set before loading so that onPageFinished fires for this load.
        webview.setWebViewClient(new MyWebViewClient());
        // The HTML is passed as data in UTF-8 rather than as a URL; completion is still reported
        // through MyWebViewClient.onPageFinished.
        webview.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
    }

    /**
     * Sends http and https links to an external app through ACTION_VIEW instead of loading them in
     * this WebView, and marks the screen as loaded once a page finishes.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // Returning true tells the WebView not to load this URL itself.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, including retries, so success state, retry text and
            // sharing are restored each time.
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~~");
            shareBtn.setEnabled(true);
        }

    }

    /**
     * Sets every img tag to width 100% and height auto, so images scale to the WebView width and
     * keep their aspect ratio. Jsoup adds html, head and body if they are missing, and the whole
     * serialized document is returned.
     */
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }

    private void initWebView() {
        // 支持Javascript
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        // Wide viewport off, with overview mode and single-column layout, keeps the content at
        // device width instead of a desktop-width page.
        webview.getSettings().setUseWideViewPort(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        // 设置webview渲染优先级
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    }

    @Override
    public void setNetError(String msg) {
        // The text is set before the status, so the network-error view appears with this message.
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history. Only when there is no history does it fall
        // through to the default, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume here pair with page end and pause in onPause, under the same page
        // name, for both analytics services.
        StatService.onResume(this);// 百度统计
        StatService.onPageStart(this, "好生活详情");
        MobclickAgent.onPageStart("好生活详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From API 23 the WebView is reloaded on every pause, and onPageFinished fires again when
        // that load completes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (webview != null) {
                webview.reload();
            }
        }
        StatService.onPause(this);
        StatService.onPageEnd(this, "好生活详情");
        MobclickAgent.onPageEnd("好生活详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes child views and destroys the WebView so it releases its resources once the
        // activity is gone; the null check covers a view that was never bound.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
    }
}
