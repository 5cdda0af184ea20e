/*
 * View callbacks for the paged score shop list; isLoadMore is true for results from a page after
 * the first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;
import java.util.List;

public interface PracticeScoreShopContract {
    interface PracticeScoreShopView {
        void showShopList(List<PracticeShopListBean> list, boolean isLoadMore);
        void showLoadError(String message, boolean isLoadMore);
    }
}
