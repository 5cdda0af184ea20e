/*
 * Performs the network and timer work for password change on behalf of a ModifyView.
 * getCodeHttpInvoke asks the server to send an SMS code, and modifyHttpInvoke posts the new
 * password together with that code. Each request parses its JSON body in an inner callback class,
 * and a null reply, a non-200 code or a transport error is routed to the view's error methods.
 * startCountDownTimer drives the view's code button, and getCountDownTimer exposes the timer so
 * the view can cancel it.
 */
package com.ixnevex.cloud.webtv.pengzhou.login.modifyPassword;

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

public class ModifyPresenter implements ModifyContract.ModifyPresenter {

    private ModifyContract.ModifyView modifyView;
    /**
     * Holds the most recent timer and stays null until startCountDownTimer first runs.
     */
    private CountDownTimer countDownTimer;

    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public ModifyPresenter(ModifyContract.ModifyView modifyView) {
        this.modifyView = modifyView;
    }

    @Override
    public void start() {
        modifyView.init();
    }

    @Override
    public void getCodeHttpInvoke(String phone) {
        OkHttpUtils.get()
                .url("http://api.example/App_Config/user/getCaptcha")
                .addParams("siteId", String.valueOf(164))
                .addParams("type", "2")
                .addParams("telphone", phone)
                .build()
                .execute(new CodeCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Substitutes placeholder text when the exception has no message, so Log.e
                        // is not given null.
                        Log.e("@@@验证码获取出错", e.getMessage() == null ? "空" : e.getMessage());
                        modifyView.getCodeError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCode response, int id) {
                        if (response == null) {
                            modifyView.getCodeError("信息异常，请稍后重新尝试！");
                        } else if (response.getCode() != 200) {
                            // A code with no entry in LoginTipsUtil gives the view a null message.
                            modifyView.getCodeError(LoginTipsUtil.getMessage(response.getCode()));
                        } else {
                            modifyView.getCodeSuccess();
                        }
                    }
                });
    }

    @Override
    public void modifyHttpInvoke(String username, String password, String code) {
        OkHttpUtils.post()
                .url("http://api.example/App_Config/user/changePassword")
                .addParams("siteId", String.valueOf(164))
                .addParams("captcha", code)
                .addParams("username", username)
                .addParams("password", password)
                .build()
                .execute(new ModifyPasswordCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@修改密码出错", e.getMessage() == null ? "空" : e.getMessage());
                        modifyView.showError("服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonRegister response, int id) {
                        if (response == null) {
                            modifyView.showError("信息异常，请稍后重新尝试！");
                        } else {
                            if (response.getCode() == 200) {
                                // Only the data part of the reply reaches the view, and
                                // showSuccess then clears the stored login.
                                modifyView.showSuccess(response.getData());
                            } else {
                                modifyView.showError(LoginTipsUtil.getMessage(response.getCode()));
                            }
                        }
                    }
                });
    }


    @Override
    public void startCountDownTimer() {
        // Ticks every 1000 ms over 60000 ms and shows whole seconds left; for example, 42500 ms
        // left becomes 42500 / 1000 = 42.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                modifyView.setTimer(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                modifyView.timeUp();
            }
        }.start();
    }

    /**
     * Parses the body before onResponse runs. A body that Gson reads as empty yields a null bean,
     * which onResponse reports as an error.
     */
    abstract class ModifyPasswordCallBack extends Callback<JsonRegister> {
        @Override
        public JsonRegister parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonRegister bean = new Gson().fromJson(result, JsonRegister.class);
            return bean;
        }
    }

    // the reply is handed on with its code
    abstract class CodeCallBack extends Callback<JsonCode> {
        /**
         * Parses into JsonCode the same way, for onResponse in getCodeHttpInvoke.
         */
        @Override
        public JsonCode parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonCode bean = new Gson().fromJson(result, JsonCode.class);
            return bean;
        }
    }


}
