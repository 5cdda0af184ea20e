/*
 * Handles the network side of phone-code login: asking for an SMS code, logging in with it,
 * checking whether a number is registered, fetching the profile and recording a live-scene follow.
 * getCode and goLogin each start a new thread and make a blocking OkHttp POST whose body is a
 * query-style string encrypted with DESedeUtil. They pass the raw reply bytes to the handler as
 * message 1 or 3, or send message 2 or 4 on failure. The handler decrypts and parses the reply and
 * calls the presenter. The other requests use OkHttpUtils callbacks: code 200 becomes a success
 * call, and any other code becomes an error text from LoginUtils.getMessage.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.login.code;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonLoginFirst;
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

import org.json.JSONObject;

public class LoginCodeModel implements LoginCodeContract.LoginModel {

    /**
     * Gets every result this model produces; it is set once in the constructor and never replaced.
     */
    private LoginCodePresenter mPresenter;

    public LoginCodeModel(LoginCodePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds this model, so
     * presenter callbacks run on that thread and not on the worker threads below.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes come in pairs: getCode sends 1 (reply bytes) or 2 (failure), and
            // goLogin sends 3 (reply bytes) or 4 (failure).
            switch (msg.what) {
                case 1://验证码反馈
                    // Decrypts with the same codeKey used to encrypt the request; only the integer
                    // "code" field of the JSON is read here.
                    String s = DESedeUtil.decryptMode(MyConfig.codeKey, msg.getData().getByteArray("re"));
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            mPresenter.codeSuccess("验证码已发送，请耐心等待...");
                        } else {
                            mPresenter.codeError(LoginUtils.getMessage(code));
                        }
                    } catch (Exception e) {
                        Log.e("error_code", String.valueOf(e.getMessage()));
                        mPresenter.codeError("解析异常，获取验证码失败!");
                    }

                    break;
                case 2://验证码平台失败
                    mPresenter.codeError("网络异常，获取验证码失败!");
                    break;
                case 3://登录反馈
                    try {
                        String re = DESedeUtil.decryptMode(MyConfig.codeKey, msg.getData().getByteArray("re"));
                        // Gson maps the whole decrypted body, and user.getData() is what the
                        // presenter receives as the logged-in user.
                        JsonUser user = new Gson().fromJson(re, JsonUser.class);
                        if (user.getCode() == 200) {
                            mPresenter.loginSuccess(user.getData());
                        } else {
                            mPresenter.loginError(LoginUtils.getMessage(user.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        mPresenter.loginError("解析异常，登录失败！");
                    }

                    break;
                case 4://登录失败
                    mPresenter.loginError("网络异常,登录失败！");
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void getCode(final String teleNum) {
        new Thread() {
            @Override
            public void run() {

                // The request goes to whatever DESedeUtil.encodeUrl returns for this address.
                String url = DESedeUtil.encodeUrl("http://conf.webtv.example/App_Config/user/newGetCaptcha");

                // A blocking execute is allowed here because run() is on its own thread; a new
                // client is built for each call.
                OkHttpClient client = new OkHttpClient();

                MediaType JSON = MediaType.parse("application/json;charset=utf-8");

                // For teleNum "13800000000" the plaintext is
                // "siteId=164&type=3&telphone=13800000000", which is encrypted and then sent under
                // a JSON media type.
                RequestBody requestBody = RequestBody.create(JSON, DESedeUtil.encryptMode(MyConfig.codeKey, "siteId=" + 164 + "&type=3&telphone=" + teleNum));

                Request request = new Request.Builder().url(url).post(requestBody).build();

                try {
                    Response response = client.newCall(request).execute();

                    // A non-2xx status sends failure code 2 without reading the body.
                    if (!response.isSuccessful()) {
                        handler.sendEmptyMessage(2);
                        response.body().close();
                    } else {
                        // The body is read fully on the worker thread, so the handler gets only
                        // bytes under key "re", the key it reads back.
                        byte[] re = response.body().bytes();
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("re", re);
                        message.setData(bundle);
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }

            }
        }.start();
    }

    @Override
    public void goLogin(final String teleNum, final String code, final String nickName) {
        new Thread() {
            @Override
            public void run() {

                String url = DESedeUtil.encodeUrl("http://conf.webtv.example/App_Config/user/newCaptchaLogin");

                OkHttpClient client = new OkHttpClient();

                MediaType JSON = MediaType.parse("application/json;charset=utf-8");

                // For code "1234", number "13800000000" and nickname "Tom Lee" the plaintext ends
                // "&captcha=1234&telphone=13800000000&nickname=Tom%20Lee"; Uri.encode keeps an '&'
                // or '=' inside a nickname from splitting the parameters.
                RequestBody requestBody = RequestBody.create(JSON, DESedeUtil.encryptMode(MyConfig.codeKey, "siteId=" + 164 + "&captcha=" + code + "&telphone=" + teleNum + "&nickname=" + Uri.encode(nickName)));

                Request request = new Request.Builder().url(url).post(requestBody).build();

                try {
                    Response response = client.newCall(request).execute();

                    // Same flow as getCode, but it reports with codes 4 and 3.
                    if (!response.isSuccessful()) {
                        handler.sendEmptyMessage(4);
                        response.body().close();
                    } else {
                        byte[] re = response.body().bytes();
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putByteArray("re", re);
                        message.setData(bundle);
                        message.what = 3;
                        handler.sendMessage(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(4);
                }

            }
        }.start();
    }

    @Override
    public void getUserInfo(final String teleNum) {
        // Unlike the two calls above, this is a plain GET with unencrypted query parameters, and
        // GenericsCallback turns the JSON into JsonUserInfo.
        OkHttpUtils.get().url("http://conf.webtv.example/App_Config/user/getUserInfo").addParams("username", teleNum).addParams("siteId", String.valueOf(164)).build().execute(new GenericsCallback<JsonUserInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("http_error", String.valueOf(e.getMessage()));
                mPresenter.getInfoError("网络异常，用户信息获取失败！");
            }

            @Override
            public void onResponse(JsonUserInfo response, int id) {
                if (response.getCode() == 200) {
                    mPresenter.getInfoSuccess(response.getData());
                } else {
                    mPresenter.getInfoError(LoginUtils.getMessage(response.getCode()));
                }
            }
        });

    }

    @Override
    public void isUserExist(final String teleNum) {
        // A form POST that sends only the username, with no siteId.
        OkHttpUtils.post().url("http://conf.webtv.example/App_Config/user/userExist").addParams("username", teleNum).build().execute(new GenericsCallback<JsonLoginFirst>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("http_error", String.valueOf(e.getMessage()));
                mPresenter.userExistError("网络异常，信息解析失败！");
            }

            @Override
            public void onResponse(JsonLoginFirst response, int id) {
                if (response.getCode() == 200) {//有值
                    mPresenter.userExistSuccess(response.getData());
                } else {//无值
                    mPresenter.userExistError(LoginUtils.getMessage(response.getCode()));
                }
            }
        });
    }

    @Override
    public void dofollow(String sceneId) {
        // The user comes from the global MyConfig.userName, so it must be set first;
        // LoginNormalActivity sets it before it schedules its dofollow calls.
        OkHttpUtils.get().url("http://livenewsapi.webtv.example/attention/remind").addParams("userName", MyConfig.userName).addParams("sceneId", sceneId).build().execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only logged, and neither result reaches the presenter.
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
