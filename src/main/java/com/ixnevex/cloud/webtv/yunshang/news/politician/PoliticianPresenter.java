/*
 * Loads the home of the politician (leaders) pages.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPoliticianHome;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PoliticianPresenter {
    private PoliticianContract.PoliticianView mView;

    public PoliticianPresenter(PoliticianContract.PoliticianView view) {
        this.mView = view;
    }

    public void requestData() {
        // The request takes no arguments; only the fixed siteId and the site name are sent.
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/politician/home")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPoliticianHome>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls are ignored, and every other failure gets the network
                        // message.
                        if (!call.isCanceled()) {
                            mView.showError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonPoliticianHome response, int id) {
                        // Items are passed on only for code 200 with a non-empty list.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showData(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            // Code 200 with null or empty data, or code 202, uses showError with
                            // the no-content text, because the view has no empty method.
                            mView.showError("暂无任何内容！");
                        } else {
                            // Any other code, for example 500, shows the parse-failure text.
                            mView.showError("解析出错，加载失败！");
                        }
                    }
                });
    }
}
