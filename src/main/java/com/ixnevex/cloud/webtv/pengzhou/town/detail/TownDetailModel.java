/*
 * Fetches a town's data in three independent GET requests (carousel items, sub-sections and latest
 * news) and reports each result to the presenter. Every request sends the same siteId and tagName,
 * plus the catalog id under a key that differs per endpoint. Each inner callback decodes the body
 * with Gson and returns null for any code other than 200. onResponse then turns null into error 1,
 * an empty data list into error 0, and anything else into the success call.
 */
package com.ixnevex.cloud.webtv.pengzhou.town.detail;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonLifeTop;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonTown;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUpToDateNews;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class TownDetailModel implements TownDetailContract.TownDetailModel{


    /**
     * Receives every result and error; set once in the constructor.
     */
    private TownDetailContract.TownDetailPresenter mPresenter;

    public TownDetailModel(TownDetailContract.TownDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getTop(String catalogId) {
        OkHttpUtils.get()
                .url("http://conf.townapp.example/App_Config/app/sectionsTop")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("sections", catalogId)
                .build()
                .execute(new TownDetailTopCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Falls back to "null" because getMessage can return null.
                        Log.e("@@乡镇详情轮播出错信息",e.getMessage() == null ? "null" : e.getMessage());
                        // Code 1 marks a failure whose message is meant for display; code 0 is
                        // kept for an empty result.
                        mPresenter.setTopError(1,"服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonLifeTop jsonTown, int i) {
                        if (jsonTown == null){
                            mPresenter.setTopError(1,"服务器请求出错！");
                        }else if (jsonTown.getData().size() == 0){
                            // Code 0: the request worked but returned no items.
                            mPresenter.setTopError(0,"暂无轮播内容！");
                        }else {
                            mPresenter.setTop(jsonTown.getData());
                        }
                    }
                });
    }

    @Override
    public void getMiddle(String catalogId) {
        OkHttpUtils.get()
                .url("http://conf.townapp.example/App_Config/news/subSection")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", catalogId)
                .build()
                .execute(new TownDetailMiddleCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("@@@乡镇详情栏目出错信息",e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setMidError(1,"服务器或网络异常,点击重新加载！");
                    }

                    @Override
                    public void onResponse(JsonTown jsonTown, int i) {
                        if (jsonTown == null){
                            mPresenter.setMidError(1,"请求出错，点击重新加载！");
                        }else if (jsonTown.getData().size() == 0){
                            mPresenter.setMidError(0,"暂无任何数据！");
                        }else {
                            mPresenter.setMid(jsonTown.getData());
                        }
                    }
                });
    }

    @Override
    public void getBottom(String catalogId) {
        OkHttpUtils.get()
                .url("http://conf.townapp.example/App_Config/news/showNews")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("catalogID", catalogId)
                .build()
                .execute(new TownDetailBottomCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("@@@乡镇详情新闻出错信息",e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setBottomError(1,"服务器或网络异常！");
                    }

                    @Override
                    public void onResponse(JsonUpToDateNews jsonTown, int i) {
                        if (jsonTown == null){
                            mPresenter.setBottomError(1,"请求出错，请稍后重试！");
                        }else if (jsonTown.getData().size() == 0){
                            mPresenter.setBottomError(0,"暂无任何新闻！");
                        }else {
                            mPresenter.setBottom(jsonTown.getData());
                        }
                    }
                });

    }


    /**
     * Reads the whole body, logs it and decodes it to JsonTown. A non-200 code becomes null, e.g.
     * code 500 leads to setMidError(1, ...).
     */
    abstract class TownDetailMiddleCallBack extends Callback<JsonTown> {

        @Override
        public JsonTown parseNetworkResponse(Response response, int i) throws Exception {
            // string() consumes the body, so it is read only once and kept in this local.
            String string = response.body().string();
            Log.i("@@@乡镇详情栏目",string);
            JsonTown jsonTown = new Gson().fromJson(string, JsonTown.class);
            if (jsonTown.getCode() != 200) {
                jsonTown = null;
            }
            return jsonTown;
        }
    }

    /**
     * Same decode-and-null rule as above, for the news response.
     */
    abstract class TownDetailBottomCallBack extends Callback<JsonUpToDateNews> {

        @Override
        public JsonUpToDateNews parseNetworkResponse(Response response, int i) throws Exception {
            String string = response.body().string();
            Log.i("@@@乡镇详情最新新闻",string);
            JsonUpToDateNews jsonUpToDateNews = new Gson().fromJson(string, JsonUpToDateNews.class);
            if (jsonUpToDateNews.getCode() != 200) {
                jsonUpToDateNews = null;
            }
            return jsonUpToDateNews;
        }
    }

    /**
     * Same decode-and-null rule, for the carousel response.
     */
    abstract class TownDetailTopCallBack extends Callback<JsonLifeTop> {

        @Override
        public JsonLifeTop parseNetworkResponse(Response response, int i) throws Exception {
            String string = response.body().string();
            Log.i("@@乡镇详情轮播",string);
            JsonLifeTop jsonLifeTop = new Gson().fromJson(string, JsonLifeTop.class);
            if (jsonLifeTop.getCode() != 200) {
                jsonLifeTop = null;
            }
            return jsonLifeTop;
        }
    }

}
