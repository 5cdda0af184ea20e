/*
 * View callbacks for the paged street rank list; the boolean marks a later page as opposed to the
 * first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import java.util.List;

public interface PracticeStreetRankContract {
    interface PracticeStreetRankView {
        void showRankList(List<PracticeListBean> list, boolean isLoadMore);
        void showRankError(String message, boolean isLoadMore);
    }
}
