/*
 * Loads the coupon goods of one category page by page, and the hot ranking and the 9.9 list of that category
 * (the first pages the ranking page, GoodsRankingActivity, shows for it).
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.list;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.ixnevex.cloud.webtv.yunshang.news.coupon.list.contract.AlbumView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * The three loads share one goods-list request and differ only in their parameters and result
 * type. Each runs on its own and reports to its own pair of view methods, so one failing leaves
 * the others untouched.
 */
public class AlbumPresenter {
    private AlbumView mView;

    public AlbumPresenter(AlbumView view) {
        this.mView = view;
    }

    /**
     * isRefresh: the page replaces the list (first load or pull-to-refresh) rather than being appended;
     * isPull: the request came from a pull (refresh or load-more), so a failure keeps the list shown.
     */
    public void loadGoods(String category, final boolean isRefresh, int page, final boolean isPull) {
        // With tag, keyword and sort all empty, the list is filtered by category alone; a null
        // category is sent as an empty string.
        OkHttpUtils.get()
                .url("http://shop.example/coupon/goodsList")
                .addParams("tag", "")
                .addParams("keyword", "")
                .addParams("category", category == null ? "" : category)
                .addParams("sort", "")
                .addParams("page", String.valueOf(page))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<ShopDetailsBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // isPull decides how the view shows the failure; cancelled calls report
                        // nothing.
                        if (!call.isCanceled()) {
                            mView.onLoadError(isPull);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // The last argument is always true, so an empty page also reports that
                            // another page may follow. A null list, or a code other than 200, goes
                            // to onLoadError instead.
                            mView.onGoodsLoaded(response.getData(), isRefresh, true);
                        } else {
                            mView.onLoadError(isPull);
                        }
                    }
                });
    }

    /**
     * Requests page 1 of the category's goods with tag and sort both set to hot. The whole
     * AlbumShopBean answer goes to the view, not just its list.
     */
    public void loadRank(String category) {
        OkHttpUtils.get()
                .url("http://shop.example/coupon/goodsList")
                .addParams("tag", "hot")
                .addParams("keyword", "")
                .addParams("category", category == null ? "" : category)
                .addParams("sort", "hot")
                .addParams("page", "1")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<AlbumShopBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures reach only onRankFailed, with no message, so the paged list and
                        // the 9.9 list stay as they are.
                        if (!call.isCanceled()) {
                            mView.onRankFailed();
                        }
                    }

                    @Override
                    public void onResponse(AlbumShopBean response, int id) {
                        // A 200 answer with an empty list still counts as loaded; only a null list
                        // or another code fails.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.onRankLoaded(response);
                        } else {
                            mView.onRankFailed();
                        }
                    }
                });
    }

    /**
     * Requests page 1 of the category's goods under the fixed 9.9 tag with sort set to new, and
     * hands the whole AlbumShopBean to the view.
     */
    public void loadGoods99(String category) {
        OkHttpUtils.get()
                .url("http://shop.example/coupon/goodsList")
                .addParams("tag", "9.9包邮")
                .addParams("keyword", "")
                .addParams("category", category == null ? "" : category)
                .addParams("sort", "new")
                .addParams("page", "1")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<AlbumShopBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures reach only onGoods99Failed, with no message, so the other two
                        // lists are not affected.
                        if (!call.isCanceled()) {
                            mView.onGoods99Failed();
                        }
                    }

                    @Override
                    public void onResponse(AlbumShopBean response, int id) {
                        // As with the ranking, an empty list from a 200 answer is still passed on
                        // as loaded.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.onGoods99Loaded(response);
                        } else {
                            mView.onGoods99Failed();
                        }
                    }
                });
    }
}
