/*
 * Takes a page of goods and whether more may follow; GoodsHotPresenter passes its isPull flag as
 * isFirst.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.hot.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface GoodsHotView {
    void showGoods(List<ShopDetailsBean> itemList, boolean refreshing, boolean hasNextPage);

    void showLoadError(boolean isFirst);
}
