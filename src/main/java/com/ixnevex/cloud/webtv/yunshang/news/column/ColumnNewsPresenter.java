/*
 * Loads the columns of one column ID (the sub-sections of a section) for ColumnNewsListFragment.
 */
package com.ixnevex.cloud.webtv.yunshang.news.column;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUnion;
import com.ixnevex.cloud.webtv.yunshang.news.column.contract.ColumnListView;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Keeps the view for its whole life and calls it from every callback, with no detach step, so
 * answers reach the view whenever they arrive.
 */
public class ColumnNewsPresenter {
    private ColumnListView mView;

    public ColumnNewsPresenter(ColumnListView view) {
        this.mView = view;
    }

    public void load(String columnId) {
        // This is the same request as OrderModel's catalogue load plus a fixed type of 1. A null
        // columnId is sent as an empty string, and the request is tagged with
        // AppContext.getContext().
        OkHttpUtils.get()
                .url("http://conf.service.example/App_Config/news/subSection")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("type", "1")
                .addParams("setions", columnId == null ? "" : columnId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call shows nothing.
                        if (!call.isCanceled()) {
                            mView.showError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        // All three failures end in showError and differ only in their text. A 200
                        // answer with no items, or a 202, gets the empty message. Any other code
                        // gets the parse message, and a network failure gets its own.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showList(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.showError("暂无任何内容！");
                        } else {
                            mView.showError("解析出错，加载失败！");
                        }
                    }
                });
    }
}
