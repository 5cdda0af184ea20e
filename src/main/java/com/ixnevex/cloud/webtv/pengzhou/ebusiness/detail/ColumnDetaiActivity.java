/*
 * Loads one e-business news item and shows it as a header plus an HTML body in a WebView. onCreate
 * binds the views and builds a presenter, whose start() calls init() back. init() reads the title
 * and id from the intent extras, wires the back and share buttons, and requests the item. The
 * presenter then replies through showError, which switches the loading layout to a tap-to-retry
 * state, or through showSuccess, which fills the header views and renders the cleaned body. mBean
 * is set only by showSuccess, so the share button cannot share before a successful load.
 */
package com.ixnevex.cloud.webtv.pengzhou.ebusiness.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.GeneralInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ColumnDetaiActivity extends BaseActivity implements ColumnDetailContract.ColumnDetailView {

    @BindView(R.id.column_detail_titlebar)
    TitlebarView columnDetailTitlebar;
    @BindView(R.id.column_detail_title)
    TextView columnDetailTitle;
    @BindView(R.id.column_detail_publishdate)
    TextView columnDetailPublishdate;
    @BindView(R.id.column_detail_publishhouse)
    TextView columnDetailPublishhouse;
    @BindView(R.id.column_detail_author)
    TextView columnDetailAuthor;
    @BindView(R.id.column_detail_rl)
    RelativeLayout columnDetailRl;
    @BindView(R.id.column_detail_webview)
    WebView columnDetailWebview;
    @BindView(R.id.column_detail_layout)
    LoadingLayout columnDetailLayout;
    @BindView(R.id.column_detail_summary)
    TextView columnDetailSummary;

    private ColumnDetailPresenter mPresenter;

    private String newsId;

    private String mTitle;

    //分享链接
    private String mUrl;

    //新闻实体
    private GeneralInfoBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_detail);
        // Binding must come before mPresenter.start(), because start() calls init() at once and
        // init() touches the bound views.
        ButterKnife.bind(this);
        mPresenter = new ColumnDetailPresenter(this);
        mPresenter.start();
    }

    @Override
    public void init() {
        columnDetailLayout.showLoading();
        // The extras keys are "columntitle" and "columnId"; newsId is kept for the retry listener
        // and for building the share URL.
        mTitle = getIntent().getExtras().getString("columntitle");
        newsId = getIntent().getExtras().getString("columnId");
        // The title text is set but then hidden, and the "more" slot is turned into a share button
        // with a share icon.
        columnDetailTitlebar.setTitle(mTitle)
                .hideTitle(true)
                .showMore(true)
                .setMoreImgResource(R.drawable.titlebar_share)
                .getBackBtn()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        columnDetailTitlebar.showMoreWindow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above, storage permission is checked at runtime. If it is missing,
                // this tap only asks for it and does not share, so the user has to tap again once
                // it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(ColumnDetaiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.checkSDCardPermission(ColumnDetaiActivity.this);
                    } else {
                        showSharePop();
                    }
                } else {
                    showSharePop();
                }
            }
        });
        // The first fetch runs while the layout is already showing loading from the start of
        // init().
        mPresenter.getDetailHttpInvoke(newsId);

        // Tapping the error state puts the layout back into loading and repeats the request with
        // the same newsId.
        columnDetailLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                columnDetailLayout.showLoading();
                mPresenter.getDetailHttpInvoke(newsId);
            }
        });
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        columnDetailLayout.showState("数据获取异常，点击重新加载！");
    }

    @Override
    public void showSuccess(GeneralInfoBean bean) {
        mBean = bean;
        columnDetailTitle.setText(mBean.getTitle());
        // The raw publish date from the bean is reformatted by DateUtils.originFormat before
        // display.
        columnDetailPublishdate.setText(DateUtils.originFormat(mBean.getPublishDate()));
        columnDetailSummary.setText(mBean.getSummary());
        // An empty author or source is hidden with INVISIBLE rather than GONE, so the view keeps
        // its space in the layout.
        if (StringUtils.isNotEmpty(mBean.getAuthor())){
            columnDetailAuthor.setText(mBean.getAuthor());
        }else {
            columnDetailAuthor.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotEmpty(mBean.getReferName())){
            columnDetailPublishhouse.setText(mBean.getReferName());
        }else {
            columnDetailPublishhouse.setVisibility(View.INVISIBLE);
        }
        /** webView 显示相关内容 **/
        String mContent = mBean.getContent();
        // The body fragment is wrapped in a full html/body shell before the player block is
        // stripped and the HTML is cleaned.
        mContent = "<html><head></head><body>" + mContent + "</body></html>";
        // Removes the text from the first start marker through the end of the end marker. For
        // example, "a<!--PLAYERCODESTART-->x<!--PLAYERCODEEND-->b" becomes "ab"; String.replace
        // then removes every copy of that exact block.
        if (mContent.indexOf("<!--PLAYERCODESTART-->") != -1){
            mContent = mContent.replace(mContent.substring(mContent.indexOf("<!--PLAYERCODESTART-->"), mContent.indexOf("<!--PLAYERCODEEND-->") + ("<!--PLAYERCODEEND-->").length()), "");
        }
        // The layout switches to content before the WebView starts loading, so the header is
        // visible while the body renders.
        columnDetailLayout.showContent();
        showContent(mContent);
    }

    @Override
    public void setPresenter(ColumnDetailContract.ColumnDetailPresenter presenter) {

    }

    /**
     * The settings and the link-handling client are applied before the load. A null base URL means
     * relative links in the body have nothing to resolve against.
     */
    private void showContent(String content) {
        initWebView();
        columnDetailWebview.setWebViewClient(new MyWebViewClient());
        columnDetailWebview.loadDataWithBaseURL(null, getNewContent(content), "text/html", "utf-8", null);
    }

    private String getNewContent(String htmltext) {
        // jsoup's relaxed whitelist, extended with style on every element, drops tags and
        // attributes outside it; script tags, for instance, are removed. Each remaining img is
        // then forced to full width with auto height, so images scale to the WebView column.
        Document doc = new Cleaner(Whitelist.relaxed().addAttributes(":all", "style")).clean(Jsoup.parse(htmltext));
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", doc.toString());
        return doc.toString();
    }

    /**
     * JavaScript is switched on for the body HTML, and the single-column layout reflows the text
     * to the screen width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        columnDetailWebview.getSettings().setJavaScriptEnabled(true);
        columnDetailWebview.getSettings().setDefaultTextEncodingName("utf-8");
        columnDetailWebview.getSettings().setUseWideViewPort(false); // 禁用双击放大功能
        columnDetailWebview.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        columnDetailWebview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        columnDetailWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    /**
     * A tapped http or https link is handed to an external app through ACTION_VIEW. Returning true
     * keeps the WebView from navigating there, while other schemes fall through to the default
     * handling.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView's history and only falls through to
        // the default behaviour, closing the screen, when there is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && columnDetailWebview.canGoBack()) {
            columnDetailWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart here must match the one passed to onPageEnd in
        // onPause, so the analytics time is counted for this screen.
        MobclickAgent.onPageStart("电商详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("电商详情");
        MobclickAgent.onPause(this);
    }


    private void showSharePop() {
        // The share URL is derived from newsId by ShareUtils. A missing bean is checked before an
        // empty URL, so a failed load always reports the share error first.
        mUrl = ShareUtils.getInstance().getShareUrl(newsId, 5);
        if (mBean == null) {
            showToast("当前分享异常！");
        } else if (StringUtils.isEmpty(mUrl)) {
            showToast("当前分享链接异常！");
        } else {
            // Shares the item's title, logo and summary together with the URL. The listener toasts
            // on success or failure and only logs a cancel.
            ShareUtils.getInstance().doShare(ColumnDetaiActivity.this, mUrl, mBean.getTitle(), mBean.getLogo(), mBean
                    .getSummary(), new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    showToast("分享成功！");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    showToast("分享失败！");
                    // A throwable without a message is logged with a placeholder, so the log line
                    // always has text.
                    android.util.Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    android.util.Log.i("@@@小视频新闻分享", "取消了！");
                }
            });
        }
    }
}
