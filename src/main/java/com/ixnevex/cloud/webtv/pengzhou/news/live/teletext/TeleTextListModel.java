/*
 * Fetches the list with a GET request and reports the outcome to the presenter, either as data or
 * as a coded error. The inner callback parses the body into JsonTeleTextList and turns any non-200
 * code into null. This lets onResponse tell a failed reply apart from an empty list.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonTeleTextList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;


import okhttp3.Call;
import okhttp3.Response;

public class TeleTextListModel implements TeleTextListContract.TeleTextListModel {


    private TeleTextListContract.TeleTextListPresenter mPresenter;

    public TeleTextListModel(TeleTextListContract.TeleTextListPresenter presenter) {

        mPresenter = presenter;
    }

    @Override
    public void getDatas() {
        OkHttpUtils
                .get()
                .url("http://config.example/App_Config/scene/list")
                .addParams("siteId", "127")
                .build()
                .execute(new TeleTextListCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage can return null, so the literal "null" is logged in its
                        // place.
                        Log.e("@@图文列表出错", e.getMessage() == null ? "null" : e.getMessage());
                        // Code 1 marks a network or request failure; the presenter treats any
                        // nonzero code as an error state.
                        mPresenter.setError(1, "网络或服务器异常，点击重新加载！");
                    }

                    @Override
                    public void onResponse(JsonTeleTextList response, int id) {
                        if (response == null) {
                            mPresenter.setError(2, "数据获取异常，点击重新加载！");
                        } else {
                            // A successful reply with no items gets code 0, which the presenter
                            // shows as the empty view. A null reply, caused by a non-200 code,
                            // gets code 2.
                            if (response.getData().size() <= 0) {
                                mPresenter.setError(0, "暂无任何数据，点击刷新试试看！");
                            } else {
                                mPresenter.setDatas(response.getData());
                            }
                        }
                    }
                });
    }

    abstract class TeleTextListCallBack extends Callback<JsonTeleTextList> {
        @Override
        public JsonTeleTextList parseNetworkResponse(Response response, int id) throws Exception {
            // The body is read once here into a string and then logged, because an OkHttp body
            // cannot be read a second time.
            String str = response.body().string();
            Log.i("@@图文列表", str);
            JsonTeleTextList bean = new Gson().fromJson(str, JsonTeleTextList.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }
}
