/*
 * View callbacks for the rank screen: the whole rank bean or an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;

public interface PracticeRankContract {
    interface PracticeRankView {
        void showRank(PracticeRankBean rankBean);
        void showError(String error);
    }
}
