/*
 * View callbacks for the paged team rank list; the boolean marks results for a page after the
 * first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import java.util.List;

public interface PracticeTeamRankContract {
    interface PracticeTeamRankView {
        void showRankList(List<PracticeTeamBean> list, boolean isLoadMore);
        void showRankError(String message, boolean isLoadMore);
    }
}
