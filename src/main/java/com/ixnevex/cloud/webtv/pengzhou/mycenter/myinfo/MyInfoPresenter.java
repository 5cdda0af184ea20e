/*
 * Sends the profile requests with OkHttpUtils and passes each result to the view. The avatar
 * upload and the profile edit are POSTs whose bodies are parsed as JsonCode, where code 200 means
 * success and any other code counts as failure. The user-info GET is parsed as JsonUserInfo, and
 * any non-200 code is turned into null during parsing, so onResponse treats null as a failed
 * fetch. The presenter keeps no state besides the view; the view decides the call order by asking
 * for the user info only after showSuccess.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.myinfo;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCode;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUserInfo;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class MyInfoPresenter implements MyInfoContract.MyInfoPresenter {

    private MyInfoContract.MyInfoView myInfoView;

    /**
     * Holds the view for the presenter's whole life, and every callback reports to it.
     */
    public MyInfoPresenter(MyInfoContract.MyInfoView myInfoView) {
        this.myInfoView = myInfoView;
    }

    @Override
    public void start() {
        // Only hands control back to the view so it can wire its widgets once the presenter
        // exists.
        myInfoView.init();
    }
    /**
     * 上传头像
     */
    @Override
    public void upLoadHeadIconHttpInvoke(String mUserName, String headIcon) {
        // headIcon is the Base64 text of the chosen bitmap, sent as the "logo" form field together
        // with the username.
        OkHttpUtils.post()
                .url("http://conf.example/App_Config/user/uploadHead")
                .addParams("username", mUserName)
                .addParams("logo", headIcon)
                .build()
                .execute(new UpLoadHeadIconCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A missing exception message is logged as "null" so the log call still
                        // gets a value.
                        Log.i("@@@上传头像出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        myInfoView.upLoadHeadError("上传头像失败，服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCode response, int id) {
                        if (response.getCode() == 200){
                            myInfoView.upLoadHeadSuccess();
                        }else {
                            myInfoView.upLoadHeadError("上传头像失败，请稍后重试！");
                        }
                    }
                });
    }

    /**
     * Reads the body once as a string and parses it with Gson into JsonCode; the profile edit
     * reuses it because its response has the same shape.
     */
    abstract class UpLoadHeadIconCallBack extends Callback<JsonCode> {
        @Override
        public JsonCode parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonCode bean = new Gson().fromJson(result, JsonCode.class);
            return bean;
        }
    }
    /**
     * 请求修改用户信息
     */
    @Override
    public void changeInfoHttpInvoke(String mUserName, String mSex, String mEmail, String mNickName) {
        // Sends the sex code from getSex together with the email and nickname already resolved by
        // the view.
        OkHttpUtils.post()
                .url("http://conf.example/App_Config/user/editUserInfo")
                .addParams("username", mUserName)
                .addParams("sex", mSex)
                .addParams("email", mEmail)
                .addParams("nickname", mNickName)
                .build()
                .execute(new UpLoadHeadIconCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("@@@修改信息出错",e.getMessage()==null?"null":e.getMessage());
                        myInfoView.showError("修改信息失败，服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCode response, int id) {
                        if (response.getCode() == 200){
                            myInfoView.showSuccess();
                        }else {
                            myInfoView.showError("修改信息失败，请稍后重试！");
                        }
                    }
                });
    }
    /**
     * 网络请求获取用户信息
     */
    @Override
    public void getUserInfoHttpInvoke(String phone) {
        // The parameter named phone is sent as "username"; the view passes MyConfig.userName. The
        // siteId value is passed as is.
        OkHttpUtils.get().url("http://conf.example/App_Config/user/getUserInfo")
                .addParams("username", phone)
                .addParams("siteId", String.valueOf(164))
                .build()
                .execute(new UserInfoCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@用户信息出错", e.getMessage() == null ? "空" : e.getMessage());
                        myInfoView.getUserInfoError("服务器或网络异常,信息更新失败！");
                    }

                    @Override
                    public void onResponse(JsonUserInfo response, int id) {
                        // Null here means the server answered with a code other than 200, because
                        // parsing replaces such a bean with null.
                        if (response == null){
                            myInfoView.getUserInfoError("信息获取异常，请稍后重新登录！");
                        }else {
                            myInfoView.getUserInfoSuccess(response.getData());
                        }
                    }
                });
    }
    abstract class UserInfoCallBack extends Callback<JsonUserInfo> {
        @Override
        public JsonUserInfo parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            JsonUserInfo bean = new Gson().fromJson(result, JsonUserInfo.class);
            // Turns any code other than 200 into null so that onResponse reports it as an error
            // instead of passing bad data on.
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
