/*
 * Runs the login, user-info and follow requests for the normal login screen and reports their
 * outcomes to the presenter given to the constructor. Login runs on a new thread. The form string
 * is encrypted with DESedeUtil under MyConfig.codeKey and posted synchronously with OkHttp. The
 * raw reply bytes, or a failure signal, are then sent to the handler, which decrypts and parses
 * them on the looper of the thread that built this model. getUserInfo and dofollow use OkHttpUtils
 * with a callback instead of the handler.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.login.normal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUserInfo;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginNormalModel implements LoginNormalContract.LoginModel {

    /**
     * Receives the login and user-info outcomes; it is set once, in the constructor.
     */
    private LoginNormalPresenter mPresenter;

    public LoginNormalModel(LoginNormalPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 1: encrypted login response in "re", 2: network failure
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The login thread sends message 1 with the reply bytes in the bundle, or an empty
            // message 2 when anything failed.
            switch (msg.what) {
                case 1:
                    try {
                        // Decrypts with the same key used to encrypt the request body.
                        String result = DESedeUtil.decryptMode(MyConfig.codeKey, msg.getData().getByteArray("re"));
                        Log.e("result", result);
                        // If decryption yields null, Gson returns null and getCode throws the
                        // NullPointerException handled below, so the user sees the generic error
                        // message.
                        JsonUser response = new Gson().fromJson(result, JsonUser.class);
                        // Only code 200 counts as success; any other code is turned into user text
                        // by LoginUtils.getMessage.
                        if (response.getCode() == 200) {
                            mPresenter.loginSuccess(response.getData());
                        } else {
                            mPresenter.loginError(LoginUtils.getMessage(response.getCode()));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        Log.e("login", String.valueOf(e.getMessage()));
                        mPresenter.loginError("信息出错，登录失败！");
                    }

                    break;
                case 2:
                    mPresenter.loginError("网络异常，登录失败！");
                    break;
            }
        }
    };

    /**
     * 普通登录
     */
    @Override
    public void goLogin(final String username, final String password) {

        // Computed on the caller's thread and declared final so the anonymous thread can capture
        // it.
        final String url = DESedeUtil.encodeUrl("http://config.tvsite.example/App_Config/user/newLogin");
        new Thread() {
            @Override
            public void run() {
                okhttp3.OkHttpClient client = new OkHttpClient();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                // Parameters are joined as key=value pairs in this fixed order and are not
                // URL-encoded before encryption.
                String data = "siteId=164&password=" + password + "&username=" + username;
                byte[] value = DESedeUtil.encryptMode(MyConfig.codeKey, data);
                // The body is the encrypted bytes, sent under a JSON content type.
                okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, value);
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                try {
                    // execute blocks until the reply arrives, which is why this work runs on its
                    // own thread and not the caller's.
                    okhttp3.Response response = client.newCall(request).execute();
                    // The body is read before the status check, so a non-2xx reply still consumes
                    // it and then throws into the catch below.
                    byte[] result = response.body().bytes();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response);
                    }
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("re", result);
                    message.setData(bundle);
                    message.what = 1;
                    // Hands the bytes to the handler's thread under the key "re" that case 1
                    // reads.
                    handler.sendMessage(message);
                } catch (final Exception e) {
                    Log.e("login", String.valueOf(e.getMessage()));
                    handler.sendEmptyMessage(2);
                }
            }
        }.start();

    }


    @Override
    public void getUserInfo(String teleNum) {
        // A GET with username and siteId as query parameters; the reply is parsed into
        // JsonUserInfo by the serializator.
        OkHttpUtils.get()
                .url("http://config.tvsite.example/App_Config/user/getUserInfo")
                .addParams("username", teleNum)
                .addParams("siteId", String.valueOf(164))
                .build()
                .execute(new GenericsCallback<JsonUserInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("http_error", String.valueOf(e.getMessage()));
                        mPresenter.userInfoError("网络异常，用户信息获取失败！");
                    }

                    @Override
                    public void onResponse(JsonUserInfo response, int id) {
                        // Success needs both code 200 and non-null data; either failing gives the
                        // same generic error.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.userInfoSuccess(response.getData());
                        } else {
                            mPresenter.userInfoError("用户信息获取失败！");
                        }
                    }
                });
    }

    @Override
    public void dofollow(String sceneId) {
        // Uses the global MyConfig.userName, not a caller argument. Failures are only logged and
        // nothing is reported to the presenter.
        OkHttpUtils.get()
                .url("http://live.tvsite.example/attention/remind")
                .addParams("userName", MyConfig.userName)
                .addParams("sceneId", sceneId)
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {

                        }
                    }
                });
    }


}
