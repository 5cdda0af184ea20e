/*
 * Fetches one category's entries with a GET carrying the site name, site id 164 and the type id.
 * It reports to BestoneTypeView either the decoded list or a tap-to-reload prompt. Requests are
 * tagged with the application context, and a cancelled request reports nothing.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.contract.BestoneTypePresenter;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.contract.BestoneTypeView;
import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the entries of one category and hands them to the view.
 */
public class BestoneTypePresenterImpl implements BestoneTypePresenter {

    private BestoneTypeView mView;

    public BestoneTypePresenterImpl(BestoneTypeView view) {
        mView = view;
    }

    @Override
    public void loadData(String typeId) {
        // A null typeId is sent as an empty parameter rather than left out.
        OkHttpUtils.get()
                .url("http://conf.config-host.example/App_Config/app/bestone/list")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("siteId", "164")
                .addParams("typeId", typeId == null ? "" : typeId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<BestoneItemTypeBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled request leaves the view as it was.
                        if (call.isCanceled()) return;
                        // The text "null" is logged when the exception has no message.
                        Log.e("error_http", e.getMessage() == null ? "null" : e.getMessage());
                        // A network failure shows a network-error text that asks the user to tap
                        // to reload.
                        mView.showError("网络异常，点击重新加载！");
                    }

                    @Override
                    public void onResponse(BaseBean<List<BestoneItemTypeBean>> response, int id) {
                        // 200 carries the entries, 202 means the category has none.
                        if (response == null || (response.getCode() != 200 && response.getCode() != 202)) {
                            // A null response or any other code gives the data-error reload
                            // prompt.
                            mView.showError("数据异常，点击重新加载！");
                        } else {
                            // For both accepted codes, getData() is passed on with no null or
                            // empty check.
                            mView.showData(response.getData());
                        }
                    }
                });
    }
}
