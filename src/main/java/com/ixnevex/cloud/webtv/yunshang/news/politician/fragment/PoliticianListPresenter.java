/*
 * Loads the leaders of the politician (leaders) pages.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.fragment;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPoliticianLeader;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PoliticianListPresenter {
    private PoliticianListContract.PoliticianListView mView;

    public PoliticianListPresenter(PoliticianListContract.PoliticianListView view) {
        this.mView = view;
    }

    /**
     * The category is sent as the "id" parameter; null becomes an empty string.
     */
    public void loadLeaders(String category) {
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/politician/leaders")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("id", category == null ? "" : category)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPoliticianLeader>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are dropped; any other failure gives the network
                        // message.
                        if (!call.isCanceled()) {
                            mView.showError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonPoliticianLeader response, int id) {
                        // Leaders are passed on only for code 200 with a non-empty list.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showLeaders(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.showError("暂无任何内容！");
                        } else {
                            mView.showError("解析出错，加载失败！");
                        }
                    }
                });
    }
}
