/*
 * View callbacks for the paged trend list; both say whether the page came after the first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;
import java.util.List;

public interface PracticeTrendContract {
    interface PracticeTrendView {
        void showTrends(List<PracticeTrendBean> trends, boolean isLoadMore);
        void showError(String errorMessage, boolean isLoadMore);
    }
}
