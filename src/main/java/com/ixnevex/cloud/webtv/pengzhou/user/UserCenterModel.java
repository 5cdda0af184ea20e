/*
 * Sends the user-centre network requests through OkHttpUtils and reports each result to the
 * presenter passed to the constructor. The version check and the invite-code submission are plain
 * GET requests. The fan and follow lists share getUserList, which encrypts its parameters with a
 * key built per request and gives the same key to the callback that handles the reply. Every
 * request is tagged with the application context, so all of them can be cancelled together by that
 * tag.
 */
package com.ixnevex.cloud.webtv.pengzhou.user;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonCircleList;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.ixnevex.cloud.webtv.pengzhou.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Requests of the user centre: the version check, the fan and follow lists (their sizes are the
 * counts shown) and the invitation code.
 */
public class UserCenterModel implements UserCenterContract.UserCenterModel {
    private UserCenterPresenter mPresenter;

    public UserCenterModel(UserCenterPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void compareVersion() {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method", "versionUpdate")
                .addParams("siteId", String.valueOf(164))
                .tag(AppContext.getContext())
                .build()
                .execute(new Callback<List<VersionBean>>() {
                    @Override
                    public List<VersionBean> parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is parsed as a JSON array of VersionBean. The TypeToken keeps
                        // the element type, which a bare ArrayList class would lose.
                        Type type = new TypeToken<ArrayList<VersionBean>>() {
                        }.getType();
                        return new Gson().fromJson(response.body().string(), type);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure caused by cancelling the call is not reported, so cancelling
                        // by tag leaves the presenter silent.
                        if (!call.isCanceled()) {
                            mPresenter.versionError("网络异常，版本信息获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(List<VersionBean> response, int id) {
                        // Only the first element counts. A null or empty reply, or a null first
                        // element, is reported through versionError with the up-to-date text
                        // rather than as a failure.
                        if (response != null && response.size() > 0 && response.get(0) != null) {
                            mPresenter.versionSuccess(response.get(0));
                        } else {
                            mPresenter.versionError("已经是最新版本了！");
                        }
                    }
                });
    }

    @Override
    public void getFollow() {
        // The boolean tells the shared callback in getUserList which presenter setter receives the
        // list. Here false routes it to setFollow.
        getUserList("followList", false);
    }

    @Override
    public void getFans() {
        getUserList("fansList", true);
    }

    /**
     * A failed request leaves the count at 0 (the view treats null as an empty list).
     */
    private void getUserList(String method, final boolean isFans) {
        // The stamp is local time to the millisecond, 17 digits long. It is taken once and used in
        // both the key and the URL, so the two always carry the same value.
        final String dTime = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // The Triple-DES key is the stamp wrapped in a fixed prefix and suffix, so it changes with
        // every request.
        String codeKey = "Z5" + dTime + "I2863";
        final String url = "http://api.community.example/api?timestamp=" + dTime;
        String params = "siteId=" + 164 + "&method=" + method + "&username=" + MyConfig.userName;
        // The whole parameter string is encrypted and posted as the raw body, so none of these
        // parameters travel in the URL.
        byte[] data = DESedeUtil.encryptMode(codeKey, params);
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(data)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleList>(new JsonGenericsSerializator(), codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", e.getMessage() + "");
                        setList(null);
                    }

                    @Override
                    public void onResponse(JsonCircleList response, int id) {
                        // Any code other than 200 is passed on as a null list, exactly as a
                        // network failure is.
                        setList(response.getCode() == 200 ? response.getData() : null);
                    }

                    // The isFans flag captured from the caller picks setFans or setFollow. One
                    // callback class therefore serves both lists.
                    private void setList(List list) {
                        if (isFans) {
                            mPresenter.setFans(list);
                        } else {
                            mPresenter.setFollow(list);
                        }
                    }
                });
    }

    @Override
    public void sendCode(String code) {
        OkHttpUtils.get()
                .url("http://config.example/App_Config/user/submitInviteCode")
                .addParams("username", MyConfig.userName)
                .addParams("code", code)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the version check, this callback reports every failure, including
                        // a cancelled call.
                        mPresenter.sendError("网络异常，提交失败！");
                    }

                    @Override
                    public void onResponse(JsonString response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.sendSuccess("邀请码提交成功！");
                        } else {
                            // The server's own message is shown when it has one. Otherwise the
                            // default failure text is used.
                            mPresenter.sendError(response.getMessage() == null ? "邀请码提交失败！" : response.getMessage());
                        }
                    }
                });
    }
}
