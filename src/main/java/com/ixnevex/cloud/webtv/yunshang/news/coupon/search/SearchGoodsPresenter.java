/*
 * Searches coupon goods by text, one page of one sort order at a time.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.search.contract.GoodsSearchView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Holds one view and sends each search result or failure to it. It keeps no paging state, so the
 * caller tracks the page and sort and passes them in as strings.
 */
public class SearchGoodsPresenter {
    private GoodsSearchView mView;

    public SearchGoodsPresenter(GoodsSearchView view) {
        this.mView = view;
    }

    /**
     * A null text or sort goes out as an empty parameter, and page is sent as given. isLoading is
     * not read here; it is handed back to the view unchanged with either outcome.
     */
    public void searchGoods(String text, String page, String sort, final boolean isLoading) {
        // The request is tagged with the application context, so it can be cancelled together with
        // the other requests under that tag.
        OkHttpUtils.get()
                .url("http://shop.example/coupon/search")
                .addParams("keyword", text == null ? "" : text)
                .addParams("page", page)
                .addParams("sort", sort == null ? "" : sort)
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<ShopDetailsBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls end without a callback, so only real failures reach
                        // showError.
                        if (!call.isCanceled()) {
                            mView.showError(isLoading);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        // Success needs code 200 and non-null data. An empty list still counts as
                        // success and goes to showGoods. Any other code, or null data, is reported
                        // like a network failure.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.showGoods(response.getData(), isLoading);
                        } else {
                            mView.showError(isLoading);
                        }
                    }
                });
    }
}
