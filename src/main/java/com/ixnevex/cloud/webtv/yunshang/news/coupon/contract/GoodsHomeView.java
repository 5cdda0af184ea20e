/*
 * Shows the coupon categories GoodsHomePresenter loads, or a load error without a message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;

import java.util.List;

public interface GoodsHomeView {
    void showTagList(List<ShopTagsBean> list, boolean forceShow);

    void showLoadError();
}
