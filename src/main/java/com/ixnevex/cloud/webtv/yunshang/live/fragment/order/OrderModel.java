/*
 * Sends one GET per loadData call for the catalogues under parentId and turns the outcome into a
 * single call on the presenter. A 200 answer with a non-empty list goes to setUnions. A 200 answer
 * without items, or a 202, becomes setError type 2. Any other code becomes type 1, and a network
 * failure becomes type 0. A null parentId is sent as an empty string.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.order;

import android.util.Log;

import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonUnion;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Loads the catalogues under a parent section (news/subSection), the parent's children and
 * theirs.
 */
public class OrderModel implements OrderContract.OrderModel {
    private OrderPresenter mPresenter;

    public OrderModel(OrderPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void loadData(String parentId) {
        // The request is tagged with AppContext.getContext(), the same tag the column and coupon
        // presenters use, so cancelling that tag stops all of them together.
        OkHttpUtils
                .get()
                .url("http://conf.service.example/App_Config/news/subSection")
                .addParams("siteId", "164")
                .addParams("tagName", MyConfig.SITE_NAME)
                .addParams("setions", parentId == null ? "" : parentId)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<JsonUnion>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call reports no error to the presenter.
                        if (call.isCanceled()) {
                            return;
                        }
                        // A null exception message is logged as the text null, because it is
                        // joined to an empty string.
                        Log.e("error_http", e.getMessage() + "");
                        mPresenter.setError(0, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonUnion response, int id) {
                        if (response.getCode() == 200 && response.getData() != null && response.getData().size() > 0) {
                            mPresenter.setUnions(response.getData());
                        } else if (response.getCode() == 200 || response.getCode() == 202) {
                            mPresenter.setError(2, "暂无任何内容！");
                        } else {
                            mPresenter.setError(1, "解析出错，加载失败！");
                        }
                    }
                });
    }
}
