/*
 * Performs username-and-password login and the follow-up user-info fetch for a LoginNormalView.
 * Each method sends one asynchronous HTTP request through OkHttpUtils and parses the body with
 * Gson in a nested Callback subclass. It then reports to the view's matching success or error
 * method. The login and user-info handling follows the same pattern as LoginCodePresenter, with a
 * password request in place of the captcha one.
 */
package com.ixnevex.cloud.webtv.pengzhou.login;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonRegister;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUserInfo;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.LoginTipsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class LoginPresenter implements LoginContract.LoginPresenter {
    /**
     * Set once in the constructor. Every callback in this class reports to this view.
     */
    private LoginContract.LoginNormalView loginView;

    public LoginPresenter(LoginContract.LoginNormalView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void start() {
        // start only hands control to the view's init.
        loginView.init();
    }

    @Override
    public void loginHttpInvoke(String username, String password) {
        // POSTs siteId 164, password and username as form fields. LoginCallBack keeps non-200
        // responses, so the code is examined in onResponse.
        OkHttpUtils.post().url("http://api.example/App_Config/user/login")
                .addParams("siteId", String.valueOf(164))
                .addParams("password", password)
                .addParams("username",username)
                .build()
                .execute(new LoginCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@登录出错", e.getMessage()==null?"空":e.getMessage());
                        loginView.showError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonRegister response, int id) {

                        // Gson yields null for an empty body. That case gets a generic message,
                        // separate from the code-specific ones.
                        if (response == null) {
                            loginView.showError("信息异常，请稍后重新登录！");
                        }else {
                            if (response.getCode() == 200) {
                                loginView.showSuccess(response.getData());
                            }else {
                                // Any code other than 200 is turned into display text by
                                // LoginTipsUtil before reaching the view.
                                String msg = LoginTipsUtil.getMessage(response.getCode());
                                loginView.showError(msg);
                            }

                        }
                    }
                });
    }

    @Override
    public void getUserInfoHttpInvoke(String phone) {
        // A GET keyed by the given name as username. UserInfoCallBack nulls non-200 results, so
        // every non-null response is treated as success.
        OkHttpUtils.get()
                .url("http://api.example/App_Config/user/getUserInfo")
                .addParams("username", phone)
                .addParams("siteId", String.valueOf(164))
                .build()
                .execute(new UserInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@用户信息出错", e.getMessage()==null?"空":e.getMessage());
                        loginView.getUserInfoError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonUserInfo response, int id) {
                        if (response == null) {
                            loginView.getUserInfoError("信息获取异常，请稍后重新登录！");
                        }else {
                            loginView.getUserInfoSuccess(response.getData());
                        }
                    }
                });
    }

    /**
     * Returns the parsed JsonRegister unchanged, leaving the 200 check to loginHttpInvoke.
     */
    abstract class LoginCallBack extends Callback<JsonRegister> {
        @Override
        public JsonRegister parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonRegister bean = new Gson().fromJson(result, JsonRegister.class);
            return bean;
        }
    }

    /**
     * Converts any code other than 200 to null. The caller then shows its generic error instead of
     * the server's message.
     */
    abstract class  UserInfoCallBack extends Callback<JsonUserInfo> {

        @Override
        public JsonUserInfo parseNetworkResponse(Response response, int id) throws Exception {
            // The body can be consumed only once, so it is read into a string before parsing.
            String result = response.body().string();
            JsonUserInfo bean = new Gson().fromJson(result, JsonUserInfo.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }



}
