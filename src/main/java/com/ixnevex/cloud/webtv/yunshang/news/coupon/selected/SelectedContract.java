/*
 * Contract between SelectedPresenter and its view, with one success and one failure callback for
 * each of the three loads: the goods feed, the specials and the hot ranking.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected;

import com.ixnevex.cloud.webtv.yunshang.entity.AlbumShopBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface SelectedContract {
    interface SelectedView {
        void onGoodsLoadFailed(boolean isReload);

        void onGoodsLoaded(List<ShopDetailsBean> data, boolean clearData, boolean hasNext);

        void onSpecialLoadFailed();

        void onRankLoadFailed();

        void onSpecialLoaded(AlbumShopBean data);

        void onRankLoaded(AlbumShopBean data);
    }
}
