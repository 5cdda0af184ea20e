/*
 * Makes the two launch-time network calls, the app configuration request and the login-token
 * check. Each call runs asynchronously through OkHttpUtils and reports its outcome, success or
 * error, only through MainPresenter callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.main;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonAppConFig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonToken;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class MainModel implements MainContract.MainModel {

    private MainPresenter mPresenter;

    public MainModel(MainPresenter mainPresenter){
        this.mPresenter = mainPresenter;
    }

    @Override
    public void getConfig() {
        // Sends MyConfig.SITE_NAME as it stands when called, before this reply can update it. The
        // request gives up connecting after 10 seconds.
        OkHttpUtils.get().url("http://conf.app-config.example/App_Config/appConfig/getAppConfigNew").addParams("tagName", MyConfig.SITE_NAME).addParams("siteId", "164").build().connTimeOut(10 * 1000).execute(new GenericsCallback<JsonAppConFig>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("httpError", String.valueOf(e.getMessage()));
                mPresenter.configHttpError();
            }

            @Override
            public void onResponse(JsonAppConFig response, int id) {
                // Only code 200 with non-null data counts as success. The data is cached in Hawk
                // under "config" before the presenter uses it, which lets configHttpError fall
                // back to it after a later failure.
                if(response.getCode() == 200){
                    if(response.getData() != null){
                        Hawk.put("config", response.getData());
                        mPresenter.setConfig(response.getData());
                    }else{
                        mPresenter.configHttpError();
                    }
                }else{
                    mPresenter.configHttpError();
                }
            }
        });
    }

    @Override
    public void compareToken(String token) {
        // Posts the stored token. A reply with code 200 passes its data to compareSuccess; a
        // transport error or any other code goes to compareError.
        OkHttpUtils.post().url("http://conf.app-config.example/App_Config/user/decodeUserInfo").addParams("token", token).build().execute(new GenericsCallback<JsonToken>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error_http", String.valueOf(e.getMessage()));
                mPresenter.compareError();
            }

            @Override
            public void onResponse(JsonToken response, int id) {
                if(response.getCode() == 200){
                    mPresenter.compareSuccess(response.getData());
                }else{
                    mPresenter.compareError();
                }
            }
        });
    }
}
