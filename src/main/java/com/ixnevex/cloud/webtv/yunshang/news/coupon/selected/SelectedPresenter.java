/*
 * Loads the coupon home page: its feed of goods and topics page by page, the specials and the hot ranking of its header.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.base.GenericsCallback;
import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Three independent requests share one view. Each load reports to its own pair of callbacks, so
 * the feed, the specials and the ranking can succeed or fail separately and arrive in any order.
 */
public class SelectedPresenter {
    private SelectedContract.SelectedView mView;

    public SelectedPresenter(SelectedContract.SelectedView view) {
        this.mView = view;
    }

    /**
     * clearData: the page replaces the feed (first load or pull-to-refresh) rather than being appended;
     * isReload: the request came from a pull (refresh or load-more), so a failure keeps the feed shown.
     */
    public void loadGoods(String type, int page, final boolean clearData, final boolean isReload) {
        // A null type goes out as an empty parameter, and page is sent as its decimal string.
        // clearData and isReload are only carried through to the callbacks.
        OkHttpUtils.get()
                .url("http://shop.example/coupon/selected")
                .addParams("type", type == null ? "" : type)
                .addParams("page", String.valueOf(page))
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<BaseBean<List<ShopDetailsBean>>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is dropped without telling the view.
                        if (!call.isCanceled()) {
                            mView.onGoodsLoadFailed(isReload);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean<List<ShopDetailsBean>> response, int id) {
                        if (response.getCode() == 200 && response.getData() != null) {
                            // hasNext is derived from the page itself: any non-empty page means
                            // more may follow, so paging stops only after an empty page comes
                            // back. For example, page 3 with 10 items gives hasNext true, and page
                            // 4 with 0 items gives false.
                            mView.onGoodsLoaded(response.getData(), clearData, !response.getData().isEmpty());
                        } else {
                            // A non-200 code or null data is treated like a network failure and
                            // reported with the same isReload flag.
                            mView.onGoodsLoadFailed(isReload);
                        }
                    }
                });
    }

    /**
     * Takes no parameters. On success the whole AlbumShopBean, not just its data, goes to the
     * view.
     */
    public void loadSpecialList() {
        OkHttpUtils.get()
                .url("http://shop.example/coupon/specials")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<AlbumShopBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (!call.isCanceled()) {
                            mView.onSpecialLoadFailed();
                        }
                    }

                    @Override
                    public void onResponse(AlbumShopBean response, int id) {
                        // Unlike the goods feed, this response is not wrapped in BaseBean;
                        // AlbumShopBean carries its own code and data. Only null data fails, so an
                        // empty payload still reaches onSpecialLoaded.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.onSpecialLoaded(response);
                        } else {
                            mView.onSpecialLoadFailed();
                        }
                    }
                });
    }

    /**
     * The first page of the hot ranking that the ranking page (GoodsRankingActivity, type 1) opens with.
     */
    public void loadRankList() {
        // Every filter is fixed: tag and sort are both "hot", keyword and category are empty, and
        // page is "1". Each call therefore fetches the same first page and this presenter never
        // asks for a later one.
        OkHttpUtils.get()
                .url("http://shop.example/coupon/goodsList")
                .addParams("tag", "hot")
                .addParams("keyword", "")
                .addParams("category", "")
                .addParams("sort", "hot")
                .addParams("page", "1")
                .tag(AppContext.getContext())
                .build()
                .execute(new GenericsCallback<AlbumShopBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call stays silent, as in the other loads.
                        if (!call.isCanceled()) {
                            mView.onRankLoadFailed();
                        }
                    }

                    @Override
                    public void onResponse(AlbumShopBean response, int id) {
                        // Same success rule as the specials: code 200 and non-null data, with the
                        // whole response handed to onRankLoaded.
                        if (response.getCode() == 200 && response.getData() != null) {
                            mView.onRankLoaded(response);
                        } else {
                            mView.onRankLoadFailed();
                        }
                    }
                });
    }
}
