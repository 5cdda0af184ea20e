/*
 * Loads the good-life banners and article list for GoodLifeFragment, from the same endpoints as the program's
 * good-life screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.goodlife;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.yunshang.news.goodlife.contract.GoodLifeView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Drives one GoodLifeView with two independent requests. The banner load reports only success or a
 * bare failure, while the list load separates network errors, bad codes and empty results.
 */
public class GoodLifePresenter {
    private GoodLifeView mView;

    public GoodLifePresenter(GoodLifeView view) {
        this.mView = view;
    }

    public void loadBanners() {
        // The banner request sends the fixed site id 164 together with the configured site name.
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/app/lifeTop")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call stays silent; any other failure reaches showLoadFailed.
                        if (!call.isCanceled()) {
                            mView.showLoadFailed();
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Banners need code 200 and at least one item. Null or empty data is
                        // reported as a failure, the same as a network error.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showBanners(response.getData());
                        } else {
                            mView.showLoadFailed();
                        }
                    }
                });
    }

    /**
     * Sends no parameters, unlike loadBanners, and reports only through the list callbacks.
     */
    public void loadNewsList() {
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/app/lifeNews")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // Network failures go to showLoadError, kept apart from showListError,
                            // which is used for a non-200 code.
                            mView.showLoadError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // The checks run in order: a non-200 code is an error whatever the data; a
                        // 200 with items shows them; a 200 with null or empty data shows the empty
                        // message.
                        if (response.getCode() != 200) {
                            mView.showListError("信息异常，加载出错！");
                        } else if (response.getData() != null && response.getData().size() > 0) {
                            mView.showListItems(response.getData());
                        } else {
                            mView.showListEmpty("暂无推荐内容！");
                        }
                    }
                });
    }
}
