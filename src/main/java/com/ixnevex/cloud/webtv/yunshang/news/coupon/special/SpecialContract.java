/*
 * Callbacks for the specials category list: the loaded tags, or a single error signal that carries
 * no detail.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.special;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopTagsBean;

import java.util.List;

public interface SpecialContract {
    interface TagListView {
        void showTags(List<ShopTagsBean> list);

        void showTagLoadError();
    }
}
