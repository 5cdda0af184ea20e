/*
 * Loads one page of the coupon goods of a tag, category and sort order (the ranking and 9.9 pages).
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.contract.GoodsHotView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class GoodsHotPresenter {
    private GoodsHotView mView;

    public GoodsHotPresenter(GoodsHotView view) {
        this.mView = view;
    }

    /**
     * refreshing: the page replaces the list (first load or pull-to-refresh) rather than being appended;
     * isPull: the request came from a pull (refresh or load-more), so a failure keeps the list shown.
     */
    public void loadGoods(String tag, String keyword, String sort, String category, int page, final boolean refreshing, final boolean isPull) {
        OkHttpUtils.get()
                .url("http://shop.example/coupon/goodsList")
                .addParams("tag", tag == null ? "" : tag)
                .addParams("keyword", keyword == null ? "" : keyword)
                .addParams("category", category == null ? "" : category)
                .addParams("sort", sort == null ? "" : sort)
                .addParams("page", String.valueOf(page))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<ShopDetailsBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mView.showLoadError(isPull);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.showGoods(response.getData(), refreshing, !response.getData().isEmpty());
                        } else {
                            mView.showLoadError(isPull);
                        }
                    }
                });
    }
}
