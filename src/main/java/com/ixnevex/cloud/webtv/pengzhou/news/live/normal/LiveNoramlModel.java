/*
 * Fetches one live article for the view by making a single GET request. The reply body is parsed
 * as a JSON array and only its first element is kept. The result is reported back to the presenter
 * through one of three paths: data, a generic error, or a network error.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.normal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveNormalBean;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 数据处理
 */

public class LiveNoramlModel implements LiveNormalContract.LiveNormalModel {

    /**
     * This is the only consumer of results; every callback path ends in one of its set methods.
     */
    private LiveNormalPresenter mPresenter;

    public LiveNoramlModel(LiveNormalPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getData(String newsId) {
        // Fixed parameters sit next to the article ID and the configured user name. The request is
        // tagged with the application context, so cancelling by that tag cancels this request.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method", "getArticleById")
                .addParams("siteId", String.valueOf(164))
                .addParams("articleId", newsId)
                .addParams("username", MyConfig.userName)
                .addParams("TerminalType", "ANDROID")
                .tag(AppContext.getContext())
                .build()
                .execute(new LiveNormalCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is dropped without notifying the presenter, so a page
                        // that has closed gets no error state.
                        if (!call.isCanceled()) { //判断TAG所在的页面是否还在
                            Log.e("error_http", String.valueOf(e.getMessage()));
                            mPresenter.setNetError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(LiveNormalBean response, int id) {
                        // A null parse result is reported as a plain load error rather than a
                        // network error.
                        if (response == null) {
                            mPresenter.setError("加载失败！");
                        } else {
                            mPresenter.setData(response);
                        }
                    }
                });
    }

    /**
     * Converts the raw response into one bean before onResponse runs.
     */
    public abstract class LiveNormalCallBack extends Callback<LiveNormalBean> {
        @Override
        public LiveNormalBean parseNetworkResponse(Response response, int id) throws Exception {
            String result = response.body().string();
            Log.i("http_result", result);
            Type type = new TypeToken<ArrayList<LiveNormalBean>>() {
            }.getType();
            // The response must be a non-empty JSON array. With `[{...},{...}]` only the first
            // object is returned. An empty array returns null, which onResponse reports as a
            // load error.
            List<LiveNormalBean> list = new Gson().fromJson(result, type);
            return list.isEmpty() ? null : list.get(0);
        }
    }
}
