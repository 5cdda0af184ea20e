/*
 * Shows a linked news article in an embedded web view, with a title bar, a loading mask and a
 * share button. onCreate reads the title, url and id from the launching intent, binds the views,
 * builds the web view through AgentWeb and then asks the presenter to count the view for that id.
 * The activity's own lifecycle callbacks are forwarded to the web view. The back key walks the
 * page history before leaving, and sharing runs only after external-storage write permission is
 * granted.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.titlenews;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;

@Route("news_title")
public class TitleNewsActivity extends BaseActivity implements TitleNewsContract.TitleNewsView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.share_btn)
    ImageView shareBtn;

    /**
     * Read from the intent extras "url", "title" and "id" in onCreate; each is null if its extra
     * is missing.
     */
    private String mUrl;
    private String newsId;
    private String mTitle;
    private TitleNewsPresenter mPresenter;
    /**
     * Taken from AgentWeb once the page starts loading and used only for back-key navigation; null
     * until initView runs.
     */
    private WebView mWebView;
    private WebViewClient mWebViewClient;
    private AgentWeb mAgentWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_title);
        //版本不低于23的（6.0以上）设置状态栏颜色为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xffffffff);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView and come before initView and setListener, which use
        // the bound views.
        ButterKnife.bind(this);
        mPresenter = new TitleNewsPresenter(this);
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        newsId = getIntent().getStringExtra("id");
        initView();
        setListener();
        // The count call comes last and passes newsId as read from the intent, which may be null.
        mPresenter.count(newsId);
    }

    private void initView() {
        // The mask starts at Loading, and onPageFinished switches it to Success once a page has
        // loaded.
        loadMask.setStatus(LoadingLayout.Loading);
        title.setText(mTitle);
        mWebViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes the web view stop loading any page whose certificate check
                // fails, instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets this web view load http and https links itself.
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    return false;
                }
                // Otherwise allow the OS to handle things like tel, mailto, etc.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                } catch (Exception e) {
                    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished load, including navigation inside the page, so the mask
                // is cleared and the retry text set each time.
                loadMask.setStatus(LoadingLayout.Success);
                loadMask.setReloadButtonText("点击重试~~");
            }
        };
        // AgentWeb places its web view inside webLayout, filling it, applies CustomSettings and
        // the client above, and starts loading mUrl at once; the empty title callback leaves the
        // header showing the intent title.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebSettings(new CustomSettings())
                .setWebViewClient(mWebViewClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                    }
                })
                .createAgentWeb()
                .ready()
                .go(mUrl);
        mWebView = mAgentWeb.getWebCreator().get();
    }

    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 ties this request to the result forwarded in
                // onRequestPermissionsResult, and sharing starts only from the granted callback.
                MPermissionUtils.requestPermissionsResult(TitleNewsActivity.this, 1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        ShareUtils.getInstance().goShare(newsId, 8, "", mTitle, "", TitleNewsActivity.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(TitleNewsActivity.this);
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the page history; only when there is none does the
        // default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding here is what lets MPermissionUtils call the granted or denied listener set up
        // by the share button.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // The null checks cover lifecycle calls that arrive before initView has set mAgentWeb.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
        StatService.onResume(this);
        // Both analytics services get a page start here and a page end in onPause under the same
        // page name, so each visible period is recorded as a pair.
        StatService.onPageStart(this, "链接新闻");
        MobclickAgent.onPageStart("链接新闻");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "链接新闻");
        MobclickAgent.onPageEnd("链接新闻");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The super call applies AgentWeb's default settings first, and the values below then override
     * them.
     */
    class CustomSettings extends WebDefaultSettingsManager {
        protected CustomSettings() {
        }

        @Override
        public WebSettings toSetting(WebView view) {
            super.toSetting(view);
            // A directory under external storage is created if absent and used as the geolocation
            // database path; the mkdirs result is not checked.
            String mApppath = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File tmpFile = new File(mApppath);
            if (!tmpFile.exists()) {
                tmpFile.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(mApppath);
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);
            // 禁止访问文件
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            getWebSettings().setUseWideViewPort(true);//适配手机屏幕
            getWebSettings().setSupportZoom(true);//支持缩放
            getWebSettings().setBuiltInZoomControls(true);//显示缩放按钮(wap网页不支持)
            // Returns this manager, which toSetting's WebSettings return type allows.
            return this;
        }
    }
}
