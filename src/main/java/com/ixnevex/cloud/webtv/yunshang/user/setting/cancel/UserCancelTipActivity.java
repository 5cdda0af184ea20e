/*
 * Shows the cancellation notice in an embedded web page and lets the user continue only after
 * ticking the agreement toggle. initView registers for LoginEvent and builds the AgentWeb page
 * with a custom WebViewClient and GeoChromeClient, and initData ties the commit button to the
 * toggle. Continuing navigates to the user_cancel route served by UserCancelActivity. When that
 * screen posts a logged-out LoginEvent, this one finishes as well, and onDestroy undoes the
 * registration.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.just.library.AgentWeb;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.just.library.ChromeClientCallbackManager;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.yunshang.utils.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginEvent;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请注销
 */
@Route("user_cancel_tip")
public class UserCancelTipActivity extends NewBaseActivity {
    @BindView(R.id.user_rule)
    ToggleButton userRule;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;

    private AgentWeb mAgentWeb;

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_cancel_tip;
    }

    @Override
    protected void initView() {
        // Registering here, before the user can move on, makes sure the logged-out event from the
        // next screen is received.
        EventBusHelper.getInstance().register(this);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load instead of letting it continue.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only http and https links stay inside the WebView. Any other scheme is handed to
                // the system as an ACTION_VIEW intent.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true keeps the WebView from loading the scheme itself, while false
                    // lets it load web links normally.
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebSettings(new UserCancelTipActivity.GeoChromeClient())
                .setWebViewClient(webViewClient)
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView webView, String s) {

                    }
                })
                .createAgentWeb()
                .ready()
                .go("http://www.portal-site.example/Registration.html");
    }

    @Override
    protected void initData() {
        userRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button follows the toggle, so continuing needs the agreement to be checked.
                if (isChecked) {
                    commitBtn.setEnabled(true);
                } else {
                    commitBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.commit_btn:
                // The route name matches the @Route on UserCancelActivity.
                LoginNavigator.navigate("user_cancel", this);
                break;
        }
    }

    /**
     * 接收账号是否登录的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(LoginEvent event) {
        // Only a logged-out event closes the screen. Null events and logged-in events are ignored.
        if (event != null) {
            if (!event.isLogin()) {
                finish();
                return;
            }
        }
    }

    /**
     * Overrides toSetting(WebView) so that, after the parent's handling, it prepares a geolocation
     * database folder and sets page options, then returns itself.
     */
    class GeoChromeClient extends WebDefaultSettingsManager {
        @Override
        public WebSettings toSetting(WebView view) {
            super.toSetting(view);
            String dir = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File file = new File(dir);
            // The folder under external storage is created on first use, and an existing folder is
            // reused.
            if (!file.exists()) {
                file.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(dir);

            //设置允许在HTML的'localStorage'中存储项目,缺省下为禁用状态
            getWebSettings().setDomStorageEnabled(true);

            // 不阻止加载网络图片
            getWebSettings().setBlockNetworkImage(false);

            // 设置为false，禁用WebView对文件访问
            getWebSettings().setAllowFileAccess(false);

            // Pages loaded from file URLs are also denied access to other files and to any origin.
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);

            //支持viewport
            getWebSettings().setUseWideViewPort(true);
            //设置使用内置缩放机制
            getWebSettings().setSupportZoom(true);
            getWebSettings().setBuiltInZoomControls(true);
            return this;
        }
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        // Unregistering after super.onDestroy pairs with the register call in initView, so the bus
        // keeps no reference to a destroyed activity.
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }
}
