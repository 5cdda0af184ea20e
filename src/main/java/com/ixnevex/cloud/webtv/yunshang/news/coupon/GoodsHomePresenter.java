/*
 * Loads the coupon goods categories for the sex kept in the global params ("coupon_sex").
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.contract.GoodsHomeView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class GoodsHomePresenter {
    private GoodsHomeView mView;

    public GoodsHomePresenter(GoodsHomeView view) {
        this.mView = view;
    }

    /**
     * forceShow is only carried through, unchanged, to showTagList along with the result.
     */
    public void loadTags(final boolean forceShow) {
        // The sex is read at call time, so a change in the global params affects the next load. A
        // missing entry is sent as an empty string, and any other value is sent through toString.
        Object sex = AppContext.getInstance().getGlobalParams().get("coupon_sex");
        OkHttpUtils.get()
                .url("http://shop.example/coupon/tags")
                .addParams("sex", sex == null ? "" : sex.toString())
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<ShopTagsBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call shows nothing; every other failure shows the same load
                        // error, which carries no message.
                        if (!call.isCanceled()) {
                            mView.showLoadError();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopTagsBean>> response, int id) {
                        // A 200 answer with an empty list still goes to showTagList; only a null
                        // list or another code counts as a failure.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.showTagList(response.getData(), forceShow);
                        } else {
                            mView.showLoadError();
                        }
                    }
                });
    }
}
