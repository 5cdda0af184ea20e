/*
 * Runs the search request with OkHttpUtils and reports the outcome to SearchPresenter. The newsId
 * argument both pages the query and, when it is "0", marks the call as a first-page search. That
 * decides whether results are appended and which error code is sent: 1 or 3 for a first page, 2 or
 * 4 for load-more.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.search;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SearchModel implements SearchContract.SearchModel{

    private SearchPresenter mPresenter;

    public SearchModel(SearchPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getData(final String keyword, final String newsId) {
        // Sends the keyword as title and the cursor as ID. Tagging with the application context
        // lets pending requests be cancelled by that tag.
        OkHttpUtils
                .get()
                .url("http://conf.config.example/App_Config/news/search")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("title", keyword)
                .addParams("ID", newsId)
                .tag(AppContext.getContext())
                .build().execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled call reports nothing, so no view update follows.
                if (call.isCanceled()) {
                    return;
                }
                Log.e("error_search", String.valueOf(e.getMessage()));
                if (newsId.equals("0")) {
                    mPresenter.setError(1, "网络异常，搜索内容失败！");
                } else {
                    mPresenter.setError(2, "网络异常，搜索内容失败！");
                }
            }

            @Override
            public void onResponse(JsonNotGather response, int id) {
                // A non-200 code and an empty data list are both treated as no result.
                if (response.getCode() == 200 && response.getData().size() > 0) {
                    if (newsId.equals("0")) {
                        mPresenter.setData(response.getData(), false);
                    } else {
                        mPresenter.setData(response.getData(), true);
                    }
                } else {
                    if (newsId.equals("0")) {
                        mPresenter.setError(3, "搜索不到相应的信息！");
                    } else {
                        mPresenter.setError(4, "暂无更多内容！");
                    }
                }
            }
        });
    }
}
