/*
 * Sends the profile requests of the user-info screen with OkHttpUtils and reports each outcome to
 * the UserInfoPresenter it was built with. Each method starts one asynchronous request and returns
 * at once. The result arrives later in a GenericsCallback, which turns the JSON reply into
 * JsonCode or JsonUserInfo. A transport failure is logged and reported with a network-error
 * message, and a reply whose code is not 200 is reported with a try-again message.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.userinfo;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCode;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUserInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Profile requests of the logged-in user: the avatar goes up as Base64 text, the other fields
 * with editUserInfo, and getUserInfo reads the stored profile back.
 */
public class UserInfoModel implements UserInfoContract.UserInfoModel {
    /**
     * Receiver of every outcome; the model never talks to the view directly.
     */
    private UserInfoPresenter mPresenter;

    public UserInfoModel(UserInfoPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void upLoadHead(String fileName) {
        // Sends the user name from MyConfig, not a parameter, with the given text as the logo
        // field; tagging with the app context lets these requests be cancelled as a group through
        // OkHttpUtils.
        OkHttpUtils.post()
                .url("http://conf.example/App_Config/user/uploadHead")
                .addParams("username", MyConfig.userName)
                .addParams("logo", fileName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonCode>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Appending an empty string turns a null exception message into the text
                        // null, so the log call always gets a string.
                        Log.e("error_http", e.getMessage() + "");
                        mPresenter.headError("上传头像失败，服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCode response, int id) {
                        // Only code 200 counts as success; any other code in a parsed reply
                        // becomes the try-again error, not the network one.
                        if (response.getCode() == 200) {
                            mPresenter.headSuccess();
                        } else {
                            mPresenter.headError("上传头像失败，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void changeInfo(String sex, String email, String nickName) {
        OkHttpUtils.post()
                .url("http://conf.example/App_Config/user/editUserInfo")
                .addParams("username", MyConfig.userName)
                .addParams("sex", sex)
                .addParams("email", email)
                .addParams("nickname", nickName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonCode>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() + "");
                        mPresenter.changeError("修改信息失败，服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonCode response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.changeSuccess();
                        } else {
                            mPresenter.changeError("修改信息失败，请稍后重试！");
                        }
                    }
                });
    }

    @Override
    public void getUserInfo(String username) {
        // Unlike the two posts, this GET takes the user name as an argument and adds a fixed
        // siteId.
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/user/getUserInfo")
                .addParams("username", username)
                .addParams("siteId", String.valueOf(164))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUserInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() + "");
                        mPresenter.userInfoError("服务器或网络异常,信息更新失败！");
                    }

                    @Override
                    public void onResponse(JsonUserInfo response, int id) {
                        // A 200 reply without data is treated as a failure, so userInfoSuccess is
                        // never handed a null bean.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mPresenter.userInfoSuccess(response.getData());
                        } else {
                            mPresenter.userInfoError("信息获取异常，请稍后重新登录！");
                        }
                    }
                });
    }
}
