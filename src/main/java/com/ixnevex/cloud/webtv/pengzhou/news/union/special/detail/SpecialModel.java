/*
 * Fetches the two data sets of the special-topic detail screen with OkHttpUtils and reports each
 * result back to the presenter it was built with. getMiddle requests the sub-sections for a
 * section id, and getBottom requests that section's topic news. Both send the same fixed site id
 * and MyConfig.SITE_NAME. Each callback parses the body with Gson and turns any code other than
 * 200 into null. The response handler then maps null to a reload error (id 1), an empty data list
 * to a no-data error (id 0), and anything else to setMid or setBottom.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonLifeTop;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonSpecial;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonTown;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SpecialModel implements SpecialContract.SpecialModel {

    /**
     * Receives every result and error; the callbacks call it without a null check, so it must be
     * set.
     */
    private SpecialContract.SpecialPresenter mPresenter;

    public SpecialModel(SpecialContract.SpecialPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * 获取子列表数据
     *
     * @param sectionId
     */
    @Override
    public void getMiddle(String sectionId) {
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/news/subSection")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", sectionId)
                .build()
                .execute(new TownDetailMiddleCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // getMessage can be null, so the literal "null" is logged in its place;
                        // the presenter then receives error id 1.
                        Log.e("@@@专题子栏目出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setMidError(1, "服务器或网络异常,点击重新加载！");
                    }

                    @Override
                    public void onResponse(JsonTown response, int id) {
                        // Null here means parseNetworkResponse saw a response code other than 200.
                        if (response == null) {
                            mPresenter.setMidError(1, "请求出错，点击重新加载！");
                        } else {
                            // An empty list is reported as error id 0, which the presenter turns
                            // into the text "0" for the view.
                            if (response.getData().size() == 0) {
                                mPresenter.setMidError(0, "暂无任何数据！");
                            } else {
                                mPresenter.setMid(response.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 获取专题新闻数据
     *
     * @param sectionId
     */
    @Override
    public void getBottom(String sectionId) {
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/app/topicNews")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("sections", sectionId)
                .build()
                .execute(new SpecailCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("@@@专题新闻出错信息", e.getMessage() == null ? "null" : e.getMessage());
                        mPresenter.setBottomError(1, "服务器或网络异常,点击重新加载！");
                    }

                    @Override
                    public void onResponse(JsonSpecial response, int id) {
                        // Same null, empty and data branches as getMiddle, but routed to the
                        // bottom-list methods of the presenter.
                        if (response == null) {
                            mPresenter.setBottomError(1, "请求出错，点击重新加载！");
                        } else {
                            if (response.getData().size() == 0) {
                                mPresenter.setBottomError(0, "暂无任何数据！");
                            } else {
                                mPresenter.setBottom(response.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 专题子栏目新闻解析
     */
    abstract class SpecailCallBack extends Callback<JsonSpecial> {

        @Override
        public JsonSpecial parseNetworkResponse(Response response, int id) throws Exception {
            // body().string() consumes the response body, so it can be read only once per
            // response.
            String result = response.body().string();
            JsonSpecial bean = new Gson().fromJson(result, JsonSpecial.class);
            // Any code other than 200 becomes null, so onResponse treats it the same way as a
            // failed request.
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }

    /**
     * 专题子栏目解析
     */
    abstract class TownDetailMiddleCallBack extends Callback<JsonTown> {

        @Override
        public JsonTown parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            // Logs the raw body before parsing, so the text is visible even when the code check
            // later discards it.
            Log.i("@@@专题子栏目", result);
            JsonTown bean = new Gson().fromJson(result, JsonTown.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }


    /**
     * 轮播图解析
     */
    abstract class TownDetailTopCallBack extends Callback<JsonLifeTop> {

        @Override
        public JsonLifeTop parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("@@专题详情轮播", result);
            // Same parse-and-null rule as the other callbacks, applied to JsonLifeTop results.
            JsonLifeTop bean = new Gson().fromJson(result, JsonLifeTop.class);
            if (bean.getCode() != 200) {
                bean = null;
            }
            return bean;
        }
    }

}
