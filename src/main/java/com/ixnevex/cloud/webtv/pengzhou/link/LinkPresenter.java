/*
 * Presenter for the link screen: start() tells the view given to the constructor to initialise
 * itself, and advCount() reports an advertisement click by id to a remote endpoint. The presenter
 * holds no state other than that view.
 */
package com.ixnevex.cloud.webtv.pengzhou.link;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LinkPresenter implements LinkContract.LinkPresenter {

    private LinkContract.LinkView linkView;

    public LinkPresenter(LinkContract.LinkView linkView) {
        this.linkView = linkView;
    }

    @Override
    public void start() {
        linkView.init();
    }

    @Override
    public void advCount(String id) {
        // The GET runs asynchronously and its outcome never reaches the view; both callbacks only
        // log, and an exception without a message is logged as "null".
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/adv/advClick")
                .addParams("advertiseId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@广告统计出错信息", e.getMessage() == null ? "null" : e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("@@广告统计成功", response);
                    }
                });
    }
}
