/*
 * Sends one GET request that reports a news view, with the news id, the configured site name and a
 * fixed siteId, and only logs the outcome; no result goes back to any caller. The request is
 * tagged with the application context. A cancelled call logs nothing, and an error without a
 * message logs the literal text null.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.titlenews;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 新闻点击计数: reports one view of the news; the result is only logged.
 */
public class TitleNewsModel implements TitleNewsContract.TitleNewsModel {

    @Override
    public void count(String newsId) {
        OkHttpUtils.get()
                .url("http://conf.example/App_Config/news/NewsCount")
                .addParams("newsId", newsId)
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", String.valueOf(164))
                .tag(AppContext.getContext())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            Log.e("error_count", e.getMessage() == null ? "null" : e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("success_count", "点击数统计成功！");
                    }
                });
    }
}
