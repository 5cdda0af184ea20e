/*
 * Issues the detail screen's two GET requests through OkHttpUtils, tagged with the application
 * context, and reports the results to the presenter. getData maps the server code to a presenter
 * call: 200 delivers the bean, 202 means no content (code 2), and any other code is a parse
 * failure (code 1). A transport failure that was not cancelled is a network error (code 0). count
 * only logs its outcome and never notifies the presenter.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.goodlife.detail;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNormalNews;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonString;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class GoodLifeDetailModel implements GoodLifeDetailContract.GoodLifeDetailModel {

    /**
     * Receives every getData outcome; count never uses it.
     */
    private GoodLifeDetailPresenter mPresenter;

    public GoodLifeDetailModel(GoodLifeDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getData(String newsId) {

        OkHttpUtils.get().url("http://conf.example/App_Config/news/shopNewsDetail")
                .addParams("userName", MyConfig.userName)
                .addParams("newsId", newsId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNormalNews>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call produces neither a log entry nor an error state on the
                        // screen.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.setError(0, "网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNormalNews response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.setData(response.getData());
                        } else if (response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "数据解析异常，加载失败！");
                        }
                    }
                });

    }

    @Override
    public void count(String newsId) {

        // tagName and siteId are fixed values sent with every count request.
        OkHttpUtils.get().url("http://conf.example/App_Config/news/NewsCount").
                addParams("newsId", newsId)
                .addParams("tagName", "hsh")
                .addParams("siteId", String.valueOf(142))
                .tag(AppContext.getContext())
                .build().execute(new GenericsCallback<JsonString>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!call.isCanceled()) {
                    Log.e("error_count", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(JsonString response, int id) {
                if (response.getCode() == 200) {
                    Log.i("count_success", "好生活详情统计成功！");
                } else {
                    Log.e("count_error", "好生活详情统计出错！");
                }
            }
        });
    }
}
