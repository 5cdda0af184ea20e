/*
 * Loads the towns (sub-sections) of a town section for Town3ListFragment.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.contract.TownView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class TownPresenter {
    private TownView mView;

    public TownPresenter(TownView view) {
        this.mView = view;
    }

    /**
     * The section id is sent under the parameter name "setions" exactly as spelled, with "type"
     * fixed to "1"; a null id becomes an empty string.
     */
    public void loadTowns(String sectionId) {
        OkHttpUtils.get()
                .url("http://conf.townapp.example/App_Config/news/subSection")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", sectionId == null ? "" : sectionId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports nothing; any other failure goes to
                        // showNetworkError.
                        if (!call.isCanceled()) {
                            mView.showNetworkError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        // Towns are shown only for code 200 with a non-empty list.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showList(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.showEmpty("暂无任何内容！");
                        } else {
                            mView.showError("解析出错，加载失败！");
                        }
                    }
                });
    }
}
