/*
 * Sends the verification-code and registration requests through OkHttpUtils and runs the 60-second
 * resend countdown, reporting each outcome to the RegisterView it was built with. Each request
 * uses an inner callback class that reads the response body as a string and parses it with Gson
 * into JsonCode or JsonRegister. The anonymous subclasses then map a null result, code 200, or any
 * other code to view callbacks, with LoginTipsUtil turning other codes into messages. The
 * countDownTimer field is shared with the activity, which reads it through getCountDownTimer() to
 * cancel it.
 */
package com.ixnevex.cloud.webtv.pengzhou.login.register;

import android.os.CountDownTimer;
import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCode;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonRegister;
import com.ixnevex.cloud.webtv.pengzhou.login.loginUtils.LoginTipsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述 :注册逻辑处理
 */

public class RegisterPresenter implements RegisterContract.RegisterPresenter {
    private RegisterContract.RegisterView registerView;
    /**
     * Null until startCountDownTimer first runs, so callers check for null before cancelling.
     */
    private CountDownTimer countDownTimer;

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public RegisterPresenter(RegisterContract.RegisterView registerView) {
        this.registerView = registerView;
    }

    @Override
    public void start() {
        // Hands control back to the view, so its listeners are set up only once this presenter
        // exists.
        registerView.init();
    }

    @Override
    public void registerHttpInvoke(String username, String pwd, String nickname, String code) {
        // POST form fields are the site id, the phone number as username, the already-encoded
        // password, the nickname and the captcha code.
        OkHttpUtils
                .post()
                .url("http://conf.tvconfig.example/App_Config/user/mobileRegister")
                .addParams("siteId", String.valueOf(164))
                .addParams("username", username)
                .addParams("password", pwd)
                .addParams("nickname", nickname)
                .addParams("captcha", code)
                .build()
                .execute(new RegisterCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage() can be null, so a placeholder string is logged instead.
                        Log.e("@@@注册出错", e.getMessage() == null ? "空" : e.getMessage());
                        registerView.showError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonRegister response, int id) {
                        // Gson yields null for an empty body, so an empty reply is reported as a
                        // data error rather than a crash.
                        if (response == null) {
                            registerView.showError("信息异常，请稍后重新注册！");
                        } else if (response.getCode() == 200) {
                            // Code 200 is the only success value; only in that case is the parsed
                            // data passed to showSuccess.
                            registerView.showSuccess(response.getData());
                        } else {
                            registerView.showError(LoginTipsUtil.getMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void registerGetCodeHttpInvoke(String phone) {
        // GET request with type "1" and the phone number under "telphone"; the reply signals
        // success only through its code, and no data is read from it.
        OkHttpUtils
                .get()
                .url("http://conf.tvconfig.example/App_Config/user/getCaptcha")
                .addParams("siteId", String.valueOf(164))
                .addParams("type", "1")
                .addParams("telphone", phone)
                .build()
                .execute(new CodeCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@验证码获取出错", e.getMessage() == null ? "空" : e.getMessage());
                        registerView.getCodeError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCode response, int id) {
                        if (response == null) {
                            registerView.getCodeError("信息异常，请稍后重新注册！");
                        } else if (response.getCode() == 200) {
                            registerView.getCodeSuccess();
                        } else {
                            registerView.getCodeError(LoginTipsUtil.getMessage(response.getCode()));
                        }
                    }
                });
    }

    @Override
    public void startCountDownTimer() {
        // Runs for 60000 ms and ticks every 1000 ms; a tick with 59400 ms left shows "59s后重新获取",
        // because integer division drops the fraction.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                registerView.setTimer(String.valueOf(millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // timeUp lets the view re-enable the get-code button.
                registerView.timeUp();
            }
        }.start();
    }

    /**
     * Abstract because it supplies only the parsing step; onError and onResponse come from each
     * anonymous subclass.
     */
    abstract class RegisterCallBack extends Callback<JsonRegister> {
        @Override
        public JsonRegister parseNetworkResponse(Response response, int id) throws Exception {
            // The body can be read only once, so it is read into a string before Gson parses it.
            String result = response.body().string();
            JsonRegister bean = new Gson().fromJson(result, JsonRegister.class);
            return bean;
        }
    }

    abstract class CodeCallBack extends Callback<JsonCode> {
        @Override
        public JsonCode parseNetworkResponse(Response response, int id) throws Exception {
            // Same parsing as RegisterCallBack, but into JsonCode for the captcha reply.
            String result = response.body().string();
            JsonCode bean = new Gson().fromJson(result, JsonCode.class);
            return bean;
        }
    }

}
