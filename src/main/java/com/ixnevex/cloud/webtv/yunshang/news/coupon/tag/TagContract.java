/*
 * Callbacks that TagPresenter drives for a tag's goods pages and for a special resolved to its
 * tag. The flags passed into each load are echoed back unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.tag;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;

import java.util.List;

public interface TagContract {
    interface TagView {
        void onLoadError(boolean canLoad);

        void showShopList(List<ShopDetailsBean> list, boolean isFirstPage, boolean isSaveListData);

        void showError();

        void showSpecialTag(ShopDetailsBean shopDetailsBean);
    }
}
