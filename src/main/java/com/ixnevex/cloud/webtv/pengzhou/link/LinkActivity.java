/*
 * Shows a web page in an embedded browser with a title bar, a share button and back-key navigation
 * through page history. init reads the launching intent's extras to choose the page title and the
 * URL, then builds an AgentWeb browser inside the video_fullView container and loads that URL. The
 * browser's WebView is kept in mWebView for back navigation. Pause, resume and destroy are
 * forwarded to the AgentWeb lifecycle, so init must have run before those callbacks. Full-screen
 * video works by swapping a custom view into video_fullView and changing orientation, and
 * xCustomView marks whether full screen is active.
 */
package com.ixnevex.cloud.webtv.pengzhou.link;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;
import com.just.library.WebDefaultSettingsManager;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvertiseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CityBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class LinkActivity extends BaseActivity implements LinkContract.LinkView {
    private static final String INJECTION_TOKEN = "**injection**";
    /**
     * Layout params that fill the parent in both directions.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private LinkContract.LinkPresenter linkPresenter;
    @BindView(R.id.link_title)
    TitlebarView linkTitle;
    @BindView(R.id.link_web)
    WebView linkWeb;
    @BindView(R.id.link_loadmask)
    LoadingLayout linkLoadmask;
    @BindView(R.id.link_root_layout)
    LinearLayout linkRootLayout;
    private String url;
    private String newsId;
    private String mTitle;
    /**
     * URL chosen in init from the intent; it is both loaded into the browser and used as the share
     * link.
     */
    private String urlStr;
    private AgentWeb mAgentWeb;
    private WebView mWebView;
    private WebViewClient mWebViewClient;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    private View customView;
    private HomeBean.SecMenus bean;
    private CityBean.MenuItems.MenuItem cityBean;
    private AdvertiseBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        ButterKnife.bind(this);
        // Views are bound before the presenter is created and started, so any view callback made
        // during start sees non-null bound fields.
        linkPresenter = new LinkPresenter(this);
        linkPresenter.start();
    }

    @Override
    public void setPresenter(LinkContract.LinkPresenter presenter) {

    }

    private FrameLayout video_fullView;// 全屏时视频加载view
    @BindView(R.id.web_pb)
    ProgressBar webPb;

    @Override
    public void init() {
        video_fullView = (FrameLayout) findViewById(R.id.video_fullView);
        // Every extra is read through getExtras, so the launching intent must carry an extras
        // bundle; a missing key just yields null.
        bean = (HomeBean.SecMenus) getIntent().getExtras().getSerializable("link");
        url = getIntent().getExtras().getString("adv");
        mTitle = getIntent().getExtras().getString("title");
        newsId = getIntent().getExtras().getString("id");
        mBean = (AdvertiseBean) getIntent().getExtras().getSerializable("advertise");
        cityBean = (CityBean.MenuItems.MenuItem) getIntent().getExtras().getSerializable("city");
        linkTitle.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linkTitle.setMoreImgResource(R.drawable.titlebar_share).showMore(true).showMoreWindow()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On Android 6.0 and above, a tap without storage write permission only
                        // asks for the permission and does not share, so the user must tap again
                        // after granting it. Older versions share directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ActivityCompat.checkSelfPermission(LinkActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                PermissionUtils.checkSDCardPermission(LinkActivity.this);
                            } else {
                                showSharePop();
                            }
                        } else {
                            showSharePop();
                        }
                    }
                });
        // The source is chosen in this order: the link menu bean, then the city menu item, then a
        // non-empty title with the adv URL, then the advertise bean, and otherwise the adv URL
        // with an empty title. For example, an intent with both title and advertise extras takes
        // the title branch, so advCount is not reported.
        if (bean != null) {
            linkTitle.setTitle(bean.getMenuName());
            urlStr = bean.getUrl();
        } else if (cityBean != null) {
            linkTitle.setTitle(cityBean.getItemName());
            urlStr = cityBean.getItemOuturl();
        } else {
            if (StringUtils.isNotEmpty(mTitle)) {
                linkTitle.setTitle(mTitle);
                urlStr = url;
            } else {
                if (mBean != null) {
                    // Only the advertise path reports a view count to the presenter, passing the
                    // ad's id as a string.
                    linkPresenter.advCount(mBean.getId() + "");
                    linkTitle.setTitle(mBean.getTitle());
                    urlStr = mBean.getLink();
                } else {
                    linkTitle.setTitle("");
                    urlStr = url;
                }
            }
        }
        // Any SSL certificate error cancels the load, so a page with a failing certificate is not
        // shown.
        mWebViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        };
        // The AgentWeb browser is placed inside video_fullView, filling it, uses the custom
        // settings below and loads urlStr at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(video_fullView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor() //设置进度条颜色
                .setWebSettings(new CustomSettings())
                .setWebViewClient(mWebViewClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {

                    }
                })
                .createAgentWeb()
                .ready()
                .go(urlStr);
        // Keeps the WebView that AgentWeb created; onKeyDown relies on this being set.
        mWebView = mAgentWeb.getWebCreator().get();

    }


    /**
     * Configures the layout-bound linkWeb, not the AgentWeb view: zoom, wide viewport, JavaScript,
     * DOM storage, geolocation and multiple windows, with mixed content allowed on Lollipop and
     * above. It creates a baidudata folder under external storage as the geolocation database path
     * and installs the full-screen video and page-finished clients.
     */
    private void initWebView() {
        android.webkit.WebSettings ws = linkWeb.getSettings();
        // 设置可以支持缩放
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSaveFormData(true);

        ws.setJavaScriptEnabled(true);
        //启用地理定位
        ws.setGeolocationEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata";

        File tmpFile = new File(dir);

        if (!tmpFile.exists()) {

            tmpFile.mkdirs();

        }
        //设置定位的数据库路径
        ws.setGeolocationDatabasePath(dir);
        //缓存
        ws.setDomStorageEnabled(true);
        xwebchromeclient = new LinkWebChromeClient();
        linkWeb.setWebChromeClient(xwebchromeclient);
        linkWeb.setWebViewClient(new LinkWebViewClient());

    }

    /**
     * Handles full-screen video for linkWeb by moving the player view into video_fullView and
     * switching orientation. It shares xCustomView and xCustomViewCallback with showCustomView and
     * hideCustomView.
     */
    public class LinkWebChromeClient extends WebChromeClient {
        private View xprogressvideo;

        @Override// 播放网络视频时全屏会被调用的方法
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
            linkWeb.setVisibility(View.INVISIBLE);// 如果一个视图不想显示，可以设置为它INVISIBLE或GONE。两者的区别是，前者在布局中仍然为它占用空间，而后者不占用布局空间。

            // Only one custom view is kept: a second request is told at once that it is hidden,
            // although orientation and linkWeb visibility were already changed above.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                video_fullView.addView(view);
                xCustomView = view;

                xCustomViewCallback = callback;
                video_fullView.setVisibility(View.VISIBLE);
            }
        }

        @Override// 视频播放退出全屏会被调用的
        public void onHideCustomView() {
            if (xCustomView == null)// 不是全屏播放状态
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            // The stored callback is told the view is gone only after the view is removed and the
            // state is reset.
            xCustomViewCallback.onCustomViewHidden();

            linkWeb.setVisibility(View.VISIBLE);
        }

        @Override// 视频加载时进程loading
        public View getVideoLoadingProgressView() {

            // The loading view is inflated once and reused for later videos.
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(LinkActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress,
                        null);
            }
            return xprogressvideo;
        }
    }

    /**
     * Non-null while a full-screen view is showing; inCustomView and both hide paths test it.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private LinkWebChromeClient xwebchromeclient;

    class LinkWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Shows the page content in the loading mask once a page finishes loading.
            linkLoadmask.showContent();
        }
    }


    @Override
    protected void onDestroy() {
        // AgentWeb is destroyed before the activity's own teardown; this needs init to have
        // created mAgentWeb.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    // 全屏播放配置
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
        linkWeb.setVisibility(View.INVISIBLE);// 如果一个视图不想显示，可以设置为它INVISIBLE或GONE。两者的区别是，前者在布局中仍然为它占用空间，而后者不占用布局空间。
        if (xCustomView != null) {
            callback.onCustomViewHidden();
            return;
        } else {
            video_fullView.addView(view);
            xCustomView = view;

            xCustomViewCallback = callback;
            video_fullView.setVisibility(View.VISIBLE);
        }
    }

    private void hideCustomView() {
        if (xCustomView != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            video_fullView.removeView(xCustomView);
            xCustomView = null;
            video_fullView.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            linkWeb.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mAgentWeb.getWebLifeCycle().onPause();
    }

    /**
     * FLAG_FULLSCREEN is the mask, so passing 0 clears full screen and shows the status bar, while
     * passing the flag sets it.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mAgentWeb.getWebLifeCycle().onResume();
    }

    private void showSharePop() {
        // An empty urlStr means there is nothing to share, so an error toast is shown instead.
        if (StringUtils.isEmpty(urlStr)) {
            showToast("当前分享异常！");
        } else {
            if (StringUtils.isEmpty(mTitle)) {
                // A missing title is replaced by a default share label, and the field keeps that
                // value for later shares.
                mTitle = "分享";
            }
            ShareUtils.getInstance().doShare(LinkActivity.this, urlStr, mTitle, "", "", new UMShareListener() {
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
                    // Logs a placeholder when the error has no message.
                    Log.i("@@@@@@@@分享失败信息:", throwable.getMessage() == null ? "无" : throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.i("@@@普通新闻分享", "取消了！");
                }
            });
        }
    }

    @Override
    public void showMessage(String msg) {

    }


    /**
     * Black container that consumes every touch, so events do not reach views beneath it.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        boolean handled = false;
        // Back goes to the previous page when the browser has history; otherwise the key goes to
        // the superclass handler.
        if (keyCoder == KeyEvent.KEYCODE_BACK
                && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            handled = true;
        } else {
            handled = super.onKeyDown(keyCoder, event);
        }
        return handled;
    }


    /**
     * Applies AgentWeb's default settings first, then overrides them: network images load, file
     * access and file-URL cross access are off, and wide viewport and zoom are on.
     */
    class CustomSettings extends WebDefaultSettingsManager {
        protected CustomSettings() {
        }

        @Override
        public com.just.library.WebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            getWebSettings().setBlockNetworkImage(false);//不阻塞网络图片的加载
            getWebSettings().setAllowFileAccess(false);
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
            getWebSettings().setUseWideViewPort(true);
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            return this;
        }
    }
}
