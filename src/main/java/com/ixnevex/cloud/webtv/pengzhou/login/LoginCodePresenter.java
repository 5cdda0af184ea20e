/*
 * Drives the phone-and-captcha login screen by sending HTTP requests and reporting each outcome to
 * a LoginCodeView. Each public request method fires one asynchronous call through OkHttpUtils. A
 * nested Callback subclass turns the response body into a JSON entity with Gson, and an anonymous
 * subclass maps network errors, null results and non-200 codes onto the view's matching success or
 * error method. Besides the view, the only state is a 60-second countdown timer, which
 * startCountDownTimer creates and getCountDownTimer exposes to callers.
 */
package com.ixnevex.cloud.webtv.pengzhou.login;

import android.os.CountDownTimer;
import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCode;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonLoginFirst;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonRegister;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUserInfo;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.LoginTipsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class LoginCodePresenter implements LoginContract.LoginCodePresenter {
    private LoginContract.LoginCodeView mView;
    /**
     * Null until startCountDownTimer runs. Each call to that method replaces this reference with a
     * newly started timer.
     */
    private CountDownTimer countDownTimer;

    /**
     * Returns null if startCountDownTimer has not been called yet.
     */
    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public LoginCodePresenter(LoginContract.LoginCodeView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        // start does nothing but hand control to the view's init.
        mView.init();
    }

    @Override
    public void getCodeHttpInvoke(String phone) {
        // Sends a GET with siteId 164, type 3 and the phone number. CodeCallBack already turns any
        // non-200 code into null, so onResponse only sees either null, which is reported as an
        // error, or an accepted request.
        OkHttpUtils.get()
                .url("http://api.example/App_Config/user/getCaptcha")
                .addParams("siteId", String.valueOf(164))
                .addParams("type", "3")
                .addParams("telphone",phone)
                .build()
                .execute(new CodeCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Substitutes a placeholder when the exception has no message, so Log.e
                        // always receives non-null text.
                        Log.e("@@@验证码获取出错", e.getMessage()==null?"空":e.getMessage());
                        mView.getCodeError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCode response, int id) {
                        if (response == null) {
                            mView.getCodeError("信息异常，请稍后重新注册！");
                        }else {
                            mView.getCodeSuccess();
                        }
                    }
                });
    }

    @Override
    public void startCountDownTimer() {
        // Runs for 60000 ms in 1000 ms ticks. Integer division truncates the remaining time, so
        // 59400 ms left shows as 59. After the last tick, onFinish calls timeUp.
        countDownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mView.setTimer(millisUntilFinished/1000+"s后重新获取");
            }
            @Override
            public void onFinish() {
                mView.timeUp();
            }
        }.start();
    }

    @Override
    public void loginHttpInvoke(String phone, String code, String nickName) {
        // POSTs siteId, phone, captcha and nickname as form fields. LoginCallBack keeps non-200
        // responses, so the code is checked here instead of during parsing.
        OkHttpUtils.post()
                .url("http://api.example/App_Config/user/captchaLogin")
                .addParams("siteId", String.valueOf(164))
                .addParams("telphone",phone)
                .addParams("captcha", code)
                .addParams("nickname", nickName)
                .build()
                .execute(new LoginCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@验证码获取出错", e.getMessage()==null?"空":e.getMessage());
                        mView.showError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonRegister response, int id) {

                        // A null response here means the body parsed to nothing, since non-200
                        // codes still arrive as objects.
                        if (response == null) {
                            mView.showError("信息异常，请稍后重新登录！");
                        }else {
                            if (response.getCode() == 200) {
                                mView.showSuccess(response.getData());
                            }else {
                                // Turns the server's numeric code into display text before passing
                                // it to the view.
                                String msg = LoginTipsUtil.getMessage(response.getCode());

                                mView.showError(msg);
                            }

                        }
                    }
                });
    }

    @Override
    public void getUserInfoHttpInvoke(String phone) {
        // A GET keyed by the phone number as username. UserInfoCallBack converts non-200 codes to
        // null, so any non-null response counts as success.
        OkHttpUtils.get()
                .url("http://api.example/App_Config/user/getUserInfo")
                .addParams("username", phone)
                .addParams("siteId", String.valueOf(164))
                .build()
                .execute(new UserInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@用户信息出错", e.getMessage()==null?"空":e.getMessage());
                        mView.getUserInfoError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonUserInfo response, int id) {
                        if (response == null) {
                           mView.getUserInfoError("信息获取异常，请稍后重新登录！");
                        }else {
                            mView.getUserInfoSuccess(response.getData());
                        }
                    }
                });
    }

    @Override
    public void getUserExistHttpInvoke(String phone) {
        // Sends only the username, with no siteId. FirstUserCallBack keeps the code, so 200 leads
        // to firstSuccess and anything else goes through LoginTipsUtil into firstError.
        OkHttpUtils.post()
                .url("http://api.example/App_Config/user/userExist")
                .addParams("username",phone)
                .build()
                .execute(new FirstUserCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@@第一次登陆判断出错", e.getMessage()==null?"null":e.getMessage());
                        mView.firstError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonLoginFirst response, int id) {

                        if (response == null) {
                            mView.firstError("信息异常，请稍后重新尝试！");
                        }else {
                            if (response.getCode() == 200) {
                                mView.firstSuccess(response.getData());
                            }else {
                                mView.firstError(LoginTipsUtil.getMessage(response.getCode()));
                            }

                        }
                    }
                });
    }

    /**
     * Returns the parsed JsonRegister whatever its code, leaving the 200 check to onResponse.
     */
    abstract class LoginCallBack extends Callback<JsonRegister> {
        @Override
        public JsonRegister parseNetworkResponse(Response response, int id) throws Exception {
            // OkHttp's response body can be read only once, so the whole text is pulled into a
            // string first.
            String result = response.body().string();
            JsonRegister bean = new Gson().fromJson(result, JsonRegister.class);
            return bean;
        }
    }

    /**
     * Any code other than 200 is turned into null. onResponse then reports it with the generic
     * message rather than a code-specific one.
     */
    abstract class CodeCallBack extends Callback<JsonCode> {

        @Override
        public JsonCode parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonCode bean = new Gson().fromJson(result, JsonCode.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }

    /**
     * Same rule as CodeCallBack: a non-200 code becomes null, so onResponse treats the result as a
     * failure.
     */
    abstract class  UserInfoCallBack extends Callback<JsonUserInfo> {

        @Override
        public JsonUserInfo parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonUserInfo bean = new Gson().fromJson(result, JsonUserInfo.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }

    /**
     * Keeps the entity for every code, so getUserExistHttpInvoke can map error codes through
     * LoginTipsUtil.
     */
    abstract class FirstUserCallBack extends Callback<JsonLoginFirst> {

        @Override
        public JsonLoginFirst parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonLoginFirst bean = new Gson().fromJson(result, JsonLoginFirst.class);
            return bean;
        }
    }
}
