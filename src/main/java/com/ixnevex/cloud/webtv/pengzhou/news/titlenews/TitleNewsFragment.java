/*
 * Shows a web page in a WebView built through AgentWeb, with an optional title bar, a back button
 * and a share button. Loading is lazy: onCreateView inflates once and sets viewCreated, and
 * setUserVisibleHint reports visibility. loadIfVisible starts loadContent only when both hold and
 * loaded is still false, so the WebView and listeners are set up once per instance. A non-empty
 * news id changes the share icon, is passed to linkLoader.count, and routes sharing through
 * ShareUtils.goShare instead of a plain URL share. The lifecycle methods resume, pause and destroy the
 * WebView and pair page start and end events for the analytics SDKs.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.titlenews;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.MPermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;

/**
 * 指定链接
 */
public class TitleNewsFragment extends BaseFragment implements TitleNewsContract.TitleNewsView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.barlayout)
    RelativeLayout barlayout;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    /**
     * Null until loadContent runs. Every lifecycle method checks it because the fragment can be
     * paused or destroyed without ever having become visible.
     */
    private WebView webView;
    private String title;
    private String newsId;
    private String logo;
    private String url;
    private View rootView;
    private boolean viewCreated;
    /**
     * Set at the start of loadContent, so later visibility changes never build a second WebView.
     */
    private boolean loaded;
    /**
     * Only the value 0 triggers a reload in onPageFinished.
     */
    private int reloadCount = 0;
    /**
     * Created before loadIfVisible runs, so initWebView can already call it.
     */
    private TitleNewsPresenter linkLoader;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView survives view recreation, so returning to this fragment reuses the inflated
        // layout and bindings. The load check therefore runs only on the first pass.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_link, null);
            ButterKnife.bind(this, rootView);
            viewCreated = true;
            linkLoader = new TitleNewsPresenter(this);
            // The support Fragment's visible hint defaults to true. A fragment added directly, as
            // TitleNewsActivity does, therefore loads here on its first view creation.
            loadIfVisible();
        }
        return rootView;
    }

    /**
     * Leaves newsId and logo null, so initWebView skips loadNews and the share button takes the
     * plain URL path.
     */
    public static TitleNewsFragment newInstance(String title, String url) {
        TitleNewsFragment TitleNewsFragment = new TitleNewsFragment();
        TitleNewsFragment.setTitle(title);
        TitleNewsFragment.setUrl(url);
        return TitleNewsFragment;
    }

    public static TitleNewsFragment newInstance(String title, String url, String newsId, String logo) {
        TitleNewsFragment TitleNewsFragment = new TitleNewsFragment();
        TitleNewsFragment.setTitle(title);
        TitleNewsFragment.setUrl(url);
        TitleNewsFragment.setNewsId(newsId);
        TitleNewsFragment.setLogo(logo);
        return TitleNewsFragment;
    }

    public void loadIfVisible() {
        if (getUserVisibleHint() && viewCreated && !loaded) {
            loadContent();
        }
    }

    private void loadContent() {
        loaded = true;
        initWebView();
        initListeners();
    }

    /**
     * Called by hosts such as TitleNewsActivity.switchFragment. Becoming visible may trigger the
     * first load and resumes an existing WebView. Becoming hidden pauses the WebView, but only
     * once the view exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
            if (webView != null) {
                webView.onResume();
            }
        } else {
            if (viewCreated && webView != null) {
                webView.onPause();
            }
        }
    }

    private void initWebView() {
        // 4：加载中
        loadMask.setStatus(LoadingLayout.Loading);
        // An empty or null title hides barlayout entirely rather than showing a blank header.
        if (TextUtils.isEmpty(title)) {
            barlayout.setVisibility(View.GONE);
        } else {
            mTitle.setText(title);
        }
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();//证书不受信任时取消加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Web schemes stay in the WebView by returning false. Any other scheme is handed
                // to the system with ACTION_VIEW, and true is returned even when no activity can
                // handle it, so the WebView never tries to load it.
                if (s.startsWith("http:") || s.startsWith("https:")) {
                    return false;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 0：加载成功
                loadMask.setStatus(LoadingLayout.Success);
                // 首次加载完成后重新加载一次
                if (reloadCount == 0) {
                    // Incrementing before reload makes the reload's own onPageFinished fall
                    // through, so each instance reloads exactly once. For example, the first
                    // finish sees 0 and reloads, and the second sees 1 and only clears the mask.
                    reloadCount++;
                    webView.reload();
                }
            }
        };
        // Places the WebView inside webLayout at match-parent size in both directions (-1 is
        // MATCH_PARENT). It applies WebSettingsClient and the client above, then loads url.
        webView = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebSettings(new WebSettingsClient())
                .setWebViewClient(webViewClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String url) {
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url)
                .getWebCreator()
                .get();
        // Only when a news id exists do the icon and the linkLoader lookup change. Without one,
        // the page stands alone.
        if (StringUtils.isNotEmpty(newsId)) {
            shareBtn.setImageResource(R.drawable.new_details_more_icon);
            linkLoader.count(newsId);
        }
    }

    private void initListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the WebView history.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage write permission is requested before either share path. On denial only a
                // tip is shown and nothing is shared.
                MPermissionUtils.requestPermissionsResult(getActivity(), 0x01, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Without a news id, the page url and title are shared with empty extra
                        // fields. With one, goShare receives the id, title and logo instead.
                        if (StringUtils.isEmpty(newsId)) {
                            ShareUtils.getInstance().doShare(getActivity(), url, title, "", "", new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Toast.makeText(getContext(), "分享成功！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toast.makeText(getContext(), "分享失败！", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                        } else {
                            ShareUtils.getInstance().goShare(newsId, 8, "", title, logo, getActivity());
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getContext());
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded to MPermissionUtils so the callback registered by the share button receives the
        // outcome.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // The WebView is resumed before super here and paused before super in onPause. The
        // analytics page start and end use the same page name in both methods so they pair up.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "底部链接");
        MobclickAgent.onPageStart("底部链接");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "底部链接");
        MobclickAgent.onPageEnd("底部链接");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onDestroy() {
        // Stays skipped when the fragment never became visible, because webView is then still
        // null.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Settings hook handed to AgentWeb. It calls super.toSetting first so the parent's setup runs before
     * these overrides, and it returns itself.
     */
    class WebSettingsClient extends WebDefaultSettingsManager {

        @Override
        public WebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            // Geolocation data is kept in a baidudata directory on external storage, which is
            // created only when it does not yet exist.
            String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata"; //定位数据的目录

            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();//目录不存在时才创建
            }
            getWebSettings().setGeolocationDatabasePath(dir);
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);

            getWebSettings().setAllowFileAccess(false);//禁止访问文件

            getWebSettings().setAllowFileAccessFromFileURLs(false); //禁止通过file url加载的Javascript读取其他的本地文件
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);//禁止通过file url加载的Javascript读取全部资源(包括文件,http,https)

            // A wide viewport together with built-in zoom controls lets desktop-width pages be
            // pinch-zoomed.
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setSupportZoom(true);//支持缩放
            getWebSettings().setBuiltInZoomControls(true);//启用内置缩放控件
            return this;
        }
    }

}
