/*
 * Lottery page: it asks the backend for the lottery URL of one activity, chosen by the "id" intent
 * extra, and opens that URL in an AgentWeb page inside advWebLayout. The request body is JSON
 * encrypted with a key that CryptoUtils supplies along with the endpoint, and the same key is
 * handed to the response callback. The loading layout covers the page until the answer arrives and
 * offers a retry that repeats the same request. The back key and the toolbar home button share one
 * rule for when the screen finishes.
 */
package com.ixnevex.cloud.webtv.yunshang.user.luckdraw;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.just.library.AgentWeb;
import com.just.library.WebDefaultSettingsManager;
import com.just.library.WebSettings;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonLuckDrawUrl;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.analytics.EventTracker;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

@Route("nine_luck_draw")
public class NinePhotoLuckDrawActivity extends BaseActivity {

    @BindView(R.id.adv_toolbar)
    Toolbar advToolbar;
    @BindView(R.id.adv_web_layout)
    LinearLayout advWebLayout;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.title)
    TextView title;

    private AgentWeb agentWeb;

    /**
     * Read once in initView from the "id" extra, 0 when the extra is absent, and sent as "actId"
     * on every request, retries included.
     */
    private int activityId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_luck_draw);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is always consumed; the screen finishes when no web page has been built yet or when
        // agentWeb.back() returns false.
        if (android.R.id.home == item.getItemId()) {
            if (agentWeb == null || !agentWeb.back()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void initView() {
        // Set before the first request; after that the status changes only in the request
        // callbacks.
        loadMask.setStatus(LoadingLayout.Loading);
        activityId = getIntent().getIntExtra("id", 0);
        getViewTop(advToolbar);
        loadLuckDrawUrl();
        // The retry runs the same request again with the same activityId.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                loadLuckDrawUrl();
            }
        });
    }

    /**
     * 获得抽奖活动URL
     */
    private void loadLuckDrawUrl() {
        // A null user name makes JSONObject.put drop the "username" key, so the request then goes
        // out without it.
        String userName = (String) AppContext.getInstance().getConfigValue("userName");
        // The returned map supplies both the endpoint under "url" and the key under "codeKey";
        // both are needed, since the body is encrypted with codeKey before it is sent.
        Map<String, String> params = CryptoUtils.buildRequestParams("http://backend.example/api");
        String url = params.get("url");
        String codeKey = params.get("codeKey");
        JSONObject object = new JSONObject();
        try {
            object.put("siteId", 164);
            object.put("version", 1);
            object.put("name", "getLotteryUrl");
            object.put("username", userName);
            object.put("actId", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encrypted with codeKey and posted as raw bytes with a JSON media type;
        // the callback receives a JsonParser and the same codeKey.
        OkHttpUtils.postByte().url(url).content(CryptoUtils.encrypt(codeKey, object.toString()))
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(
                new JsonResponseCallback<JsonLuckDrawUrl>(new JsonParser(), codeKey) {
                    @Override
                    public void onResponse(JsonLuckDrawUrl response, int id) {
                        handleLuckDrawUrl(response, id);
                    }

                    // A failed request leaves the web area empty and switches the mask to its
                    // retry state.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadMask.setReloadButtonText("点击重试~");
                        loadMask.setStatus(LoadingLayout.No_Network);
                    }

                    public void handleLuckDrawUrl(JsonLuckDrawUrl response, int id) {
                        // Success needs both code 200 and a non-null URL; a 200 answer without a
                        // URL is handled like a failure and shows the retry state.
                        if (response.getCode() == 200 && response.getData().getUrl() != null) {
                            loadMask.setStatus(LoadingLayout.Success);
                            loadMask.setReloadButtonText("点击重试~");
                            // A null or empty title becomes "", so the title view is cleared
                            // rather than keeping old text.
                            title.setText(StringUtils.isEmpty(response.getData().getTitle()) ? "" : response.getData().getTitle());
                            // The web page is created only here, so agentWeb stays null until a
                            // successful answer; the MATCH_PARENT layout params fill
                            // advWebLayout.
                            agentWeb = AgentWeb.with(NinePhotoLuckDrawActivity.this)
                                    .setAgentWebParent(advWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                                    .useDefaultIndicator().defaultProgressBarColor().setWebSettings(new WebSettingsClient()).createAgentWeb().ready()
                                    .go(response.getData().getUrl());
                        } else {
                            loadMask.setReloadButtonText("点击重试~");
                            loadMask.setStatus(LoadingLayout.Error);
                        }
                    }
                }
        );
    }

    /**
     * 设置back键的动作
     *
     * @param keyCode 按键类型
     * @param event   事件类
     * @return 按键状态
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys get the default handling; the back key is always consumed, and the screen
        // finishes under the same condition as the home button.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (agentWeb == null || !agentWeb.back()) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.getInstance().onPageStart(this, "lottery");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.getInstance().onPageEnd(this, "lottery");
    }


    /**
     * Settings hook handed to the AgentWeb builder; it calls the parent's toSetting(webView) first, so the
     * settings below are applied after it.
     */
    class WebSettingsClient extends WebDefaultSettingsManager {

        @Override
        public WebSettings toSetting(WebView webView) {
            super.toSetting(webView);
            // A folder on external storage is created if it does not exist and then used as the
            // geolocation database path.
            String database = Environment.getExternalStorageDirectory().getPath() + "/baidudata";
            File databasePath = new File(database);
            if (!databasePath.exists()) {
                databasePath.mkdirs();
            }
            getWebSettings().setGeolocationDatabasePath(database);
            // DOM storage and network images are on, file access and access from or across file
            // URLs are off, and the page gets a wide viewport with zoom and built-in zoom
            // controls.
            getWebSettings().setDomStorageEnabled(true);
            getWebSettings().setBlockNetworkImage(false);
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
