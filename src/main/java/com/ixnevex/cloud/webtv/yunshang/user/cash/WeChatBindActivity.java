/*
 * Collects a real name and a WeChat openid, posts an encrypted bind request, and on success
 * returns both to the caller. The openid may arrive in the launching intent, and tapping the
 * authorization view replaces it with the "uid" from a WeChat OAuth callback. The commit button
 * checks the name and openid, builds a JSON body, encrypts it with a key from
 * CryptoUtils.buildEncryptMap, and sends it, and the response callback is given the same key. On a
 * success code the activity finishes with the "id" and "name" extras, the same keys it reads on
 * entry.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.CryptoUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import android.widget.Toast;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

@Route("bind_wechat")
public class WeChatBindActivity extends BaseActivity {

    /**
     * Used both as the expected server response code and as the activity result code, so a caller
     * checking for success must compare against 200, not RESULT_OK.
     */
    private static final int SUCCESS_CODE = 200;
    @BindView(R.id.wechat_title)
    TextView wechatTitle;
    @BindView(R.id.wechat_toolbar)
    Toolbar wechatToolbar;

    @BindView(R.id.wechat_name_et)
    EditText wechatNameEt;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    /**
     * Overwritten from the EditText on every commit, so the "name" extra read at start never
     * reaches the request.
     */
    private String realName;
    /**
     * Shared by initView, the OAuth callback and the commit handler; whichever wrote last is what
     * gets sent.
     */
    private String openId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat);
        // The light-status-bar flag exists only from API 23, so older devices keep the default bar
        // rather than white with unreadable white icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏底色白色
            Window window = getWindow();
            // Without this flag the window does not draw the status bar background, and
            // setStatusBarColor would have no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            //设置状态栏字体黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView so the views exist, and initView must follow binding
        // because it uses the bound title and toolbar.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow reports android.R.id.home and is treated like the back key.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        wechatTitle.setText("绑定微信账号");
        getViewTop(wechatToolbar);
        realName = getIntent().getStringExtra("name");
        // If the extra is absent, openId stays null and commit is refused until authorization
        // succeeds.
        openId = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.wechat_to_authorization, R.id.wechat_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat_to_authorization:
                // Only onComplete changes state; an error or cancel leaves any earlier openId in
                // place.
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e("22222", "22222222");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        //授权成功
                        Toast.makeText(WeChatBindActivity.this, "授权成功！", Toast.LENGTH_SHORT).show();
                        // If the result map has no "uid", openId becomes null and the next commit
                        // is rejected.
                        openId = map.get("uid");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        //授权失败
                        Toast.makeText(WeChatBindActivity.this, "授权失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        //授权取消
                        Log.e("22222", "111111");
                    }
                });
                break;
            case R.id.wechat_commit_btn:
                // The checks run in order: empty name, invalid characters, then missing openid.
                // Each one toasts and returns before the loading dialog is shown, so no dialog is
                // left open.
                realName = wechatNameEt.getText().toString();
                if (StringUtils.isEmpty(realName)) {
                    Toast.makeText(this, "请填写姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isValidName(realName)) {
                    Toast.makeText(this, "姓名中包含非法字符！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(openId)) {
                    Toast.makeText(this, "尚未获取微信授权！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //开始绑定
                showLoadingDialog();
                // The request URL comes from this map, and its "codeKey" both encrypts the body
                // and is handed to the callback, so both sides must use the same map.
                Map<String, String> encryptMap = CryptoUtils.buildEncryptMap("http://service.example/api");
                JSONObject jsonObject = new JSONObject();
                // A JSONException here is only printed, and the request is still sent with
                // whatever fields were added before it.
                try {
                    // The cast assumes the stored "userName" config value is a String.
                    String userName = (String) AppContext.getInstance().getConfigValue("userName");
                    jsonObject.put("siteId", 164);
                    jsonObject.put("version", MyConfig.version);
                    jsonObject.put("name", "bindWeChat");
                    jsonObject.put("username", userName);
                    jsonObject.put("openid", openId);
                    jsonObject.put("realname", realName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkHttpUtils.postByte()
                        .url(encryptMap.get("url"))
                        .content(CryptoUtils.encrypt(encryptMap.get("codeKey"), jsonObject.toString()))
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .build()
                        .execute(new JsonResponseCallback(new JsonParser(), encryptMap.get("codeKey")) {
                            @Override
                            public void onResponse(Object response, int id) {
                                // An unchecked cast that relies on JsonParser producing a
                                // BaseBean<String>.
                                handleBindResult((BaseBean<String>) response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Every request failure closes the dialog and shows the same
                                // no-network message, with an action that opens Wi-Fi settings.
                                dismissDialogs();
                                Snackbar.make(rootLayout, "当前没有可以使用的网络，请设置网络！", Snackbar.LENGTH_LONG)
                                        .setAction("设置", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                                            }
                                        }).show();
                            }

                            public void handleBindResult(BaseBean<String> response, int id) {
                                dismissDialogs();
                                // On any other code the server's message is shown and the screen
                                // stays open, so the user can retry.
                                if (response.getCode() == SUCCESS_CODE) {
                                    Toast.makeText(WeChatBindActivity.this, "绑定成功！", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    intent.putExtra("id", openId);
                                    intent.putExtra("name", realName);
                                    // The result code is 200 and the intent carries the openid and
                                    // name actually sent.
                                    setResult(SUCCESS_CODE, intent);
                                    finish();
                                } else {
                                    Toast.makeText(WeChatBindActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
    }
}
