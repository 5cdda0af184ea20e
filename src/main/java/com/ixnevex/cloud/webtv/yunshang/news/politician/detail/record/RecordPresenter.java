/*
 * Loads the records of the politician (leaders) pages.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.detail.record;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPoliticianRecord;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class RecordPresenter {
    private RecordContract.RecordView mView;

    public RecordPresenter(RecordContract.RecordView view) {
        this.mView = view;
    }

    /**
     * A null politicianId is sent as an empty "id" rather than being left out.
     */
    public void loadRecords(String politicianId) {
        OkHttpUtils.get()
                .url("http://conf.app.example/App_Config/politician/records")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("id", politicianId == null ? "" : politicianId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonPoliticianRecord>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call shows nothing; any other failure shows the network
                        // message.
                        if (!call.isCanceled()) {
                            mView.showError("网络异常，加载失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonPoliticianRecord response, int id) {
                        // Records are passed on only for code 200 with a non-empty list.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mView.showRecords(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mView.showError("暂无任何内容！");
                        } else {
                            mView.showError("解析出错，加载失败！");
                        }
                    }
                });
    }
}
