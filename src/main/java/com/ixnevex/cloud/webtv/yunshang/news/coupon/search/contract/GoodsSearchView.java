/*
 * Callbacks through which SearchGoodsPresenter hands back a search page or its failure, echoing
 * the caller's isLoading flag.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.search.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface GoodsSearchView {
    void showGoods(List<ShopDetailsBean> lists, boolean isLoading);

    void showError(boolean isLoading);
}
