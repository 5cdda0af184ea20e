/*
 * Static request helpers with no state beyond constants; every result reaches the caller through
 * Listener. post() is the core: it encrypts "siteId=164&" plus a form, posts it, and decodes a
 * JsonUser answer. sendCode and login are built on post. login chains into getUserInfo, so its
 * listener gets a UserInfoBean only after two requests succeed. userExist is a separate
 * unencrypted form post.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonLoginFirst;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUser;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUserInfo;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The requests of the new login screens, made as the program's login models make them: DESede-encrypted
 * form bodies to App_Config/user (the answer decrypted with the request's key), the user's info by name.
 */
public class NewLoginModel {

    /**
     * The method name is appended to this base, as in USER_URL + "getUserInfo".
     */
    public static final String USER_URL = "http://conf.example/App_Config/user/";

    /**
     * Results arrive on a single callback, with onError carrying text ready to show.
     */
    public interface Listener<T> {
        void onSuccess(T data);

        void onError(String message);
    }

    /**
     * Code 200 answers with the user, any other code with its message; a failed request with networkError.
     */
    public static void post(String method, String form, final String networkError, final Listener<UserBean> listener) {
        // Only this encrypted path passes the URL through encodeUrl; the other requests use the
        // plain URL.
        String url = DESedeUtil.encodeUrl(USER_URL + method);
        // The shared config key both encrypts the body and is handed to the callback to decrypt
        // the answer.
        String key = MyConfig.codeKey;
        OkHttpUtils.postByte()
                .url(url)
                .content(DESedeUtil.encryptMode(key, "siteId=164&" + form))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonUser>(new JsonGenericsSerializator(), key) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError(networkError);
                    }

                    @Override
                    public void onResponse(JsonUser response, int id) {
                        // A null answer counts as a network failure and gets networkError. Any
                        // other code is turned into text by LoginUtils.getMessage.
                        if (response != null && response.getCode() == 200) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onError(response == null ? networkError : LoginUtils.getMessage(response.getCode()));
                        }
                    }
                });
    }

    /**
     * type: 1 registration, 2 new password, 3 login, 4 cancelling the account.
     */
    public static void sendCode(String phone, int type, Listener<UserBean> listener) {
        // The network error text here differs from the one used by login.
        post("newGetCaptcha", "type=" + type + "&telphone=" + phone, "网络异常，获取验证码失败！", listener);
    }

    /**
     * Logs in through method, then hands on the user's info.
     */
    public static void login(String method, String form, final Listener<UserInfoBean> listener) {
        // Only the username from the first answer is used to make the second request. Errors from
        // the first step reach the caller unchanged.
        post(method, form, "网络异常，登录失败！", new Listener<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                getUserInfo(bean.getUsername(), listener);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    /**
     * A plain GET with siteId sent as the text "164". Success depends only on data being present;
     * the code is not checked.
     */
    public static void getUserInfo(String username, final Listener<UserInfoBean> listener) {
        OkHttpUtils.get()
                .url(USER_URL + "getUserInfo")
                .addParams("username", username)
                .addParams("siteId", String.valueOf(164))
                .build()
                .execute(new GenericsCallback<JsonUserInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError("网络异常，用户信息获取失败！");
                    }

                    @Override
                    public void onResponse(JsonUserInfo response, int id) {
                        if (response != null && response.getData() != null) {
                            listener.onSuccess(response.getData());
                        } else {
                            listener.onError("用户信息获取失败！");
                        }
                    }
                });
    }

    /**
     * Whether the number belongs to a user already.
     */
    public static void userExist(String phone, final Listener<Boolean> listener) {
        // The phone number is sent under the key "username" in a plain, unencrypted form post.
        OkHttpUtils.post()
                .url(USER_URL + "userExist")
                .addParams("username", phone)
                .build()
                .execute(new GenericsCallback<JsonLoginFirst>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onError("网络异常，信息解析失败！");
                    }

                    @Override
                    public void onResponse(JsonLoginFirst response, int id) {
                        if (response != null && response.getCode() == 200) {
                            // Passes on the isExist flag from the data object; a 200 answer is
                            // taken to carry that object.
                            listener.onSuccess(response.getData().isExist());
                        } else {
                            listener.onError(response == null ? "信息解析失败！" : LoginUtils.getMessage(response.getCode()));
                        }
                    }
                });
    }
}
