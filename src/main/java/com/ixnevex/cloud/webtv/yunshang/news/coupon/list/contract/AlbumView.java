/*
 * Callback interface for a coupon goods list screen: a view implementing it receives a loaded
 * goods page, the Goods99 block and the ranking, or a failure signal for each.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.list.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface AlbumView {
    void onLoadError(boolean status);

    void onGoods99Failed();

    void onRankFailed();

    void onGoodsLoaded(List<ShopDetailsBean> bean, boolean isRefresh, boolean isCoupon);

    void onGoods99Loaded(AlbumShopBean bean);

    void onRankLoaded(AlbumShopBean bean);
}
