/*
 * Loads a program category's sections and the news under them, from the same endpoints as the program's
 * program screen.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonSection;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.view.ProgramView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Two loads for one ProgramView: loadSections fetches a category's sections, and loadNews fetches
 * news for the section ids the caller passes in. The presenter keeps no state between them.
 */
public class ProgramPresenter {
    private ProgramView mView;

    public ProgramPresenter(ProgramView view) {
        this.mView = view;
    }

    /**
     * categoryId is sent as menuId and categoryName as menuType, each empty when null, along with
     * the site name and the fixed site id 164.
     */
    public void loadSections(String categoryId, String categoryName) {
        OkHttpUtils.get()
                .url("http://config.example/App_Config/menuSec/getMenuSecList")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("menuId", categoryId == null ? "" : categoryId)
                .addParams("menuType", categoryName == null ? "" : categoryName)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonSection>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call stays silent; any other network failure reaches
                        // showFailure.
                        if (!call.isCanceled()) {
                            mView.showFailure("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonSection response, int id) {
                        // There are three outcomes. Code 200 with items shows the sections. Code
                        // 200 with null or empty data, or code 202 with any data, shows the empty
                        // message. Every other code is reported as a parse error. For example,
                        // code 202 with three sections still shows empty, since the first test
                        // requires 200.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showSections(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.showEmpty("暂无任何内容！");
                        } else {
                            mView.showError("解析出错，加载失败！");
                        }
                    }
                });
    }

    /**
     * sectionIds goes out as catalogID exactly as given.
     */
    public void loadNews(String sectionIds) {
        OkHttpUtils.get()
                .url("http://config.example/App_Config/news/showNews")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("catalogID", sectionIds)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonNotGather>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            // News failures have no error callback: both network failures and bad
                            // or empty responses call hideNewsList.
                            mView.hideNewsList();
                        }
                    }

                    @Override
                    public void onResponse(JsonNotGather response, int id) {
                        // Unlike the section load, a 202 and an empty list are not told apart
                        // here; only code 200 with at least one item shows news.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showNews(response.getData());
                        } else {
                            mView.hideNewsList();
                        }
                    }
                });
    }
}
