/*
 * View callbacks for the volunteer score rank screen. showLoadError is shared by the detail,
 * status and rank list requests, and only rank list errors can carry true as isLoadMore.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import java.util.List;

public interface PracticeScoreRankContract {
    interface PracticeScoreRankView {
        void showVolunteerDetail(PracticeVolunteerDetailBean bean);
        void showVolunteerStatus(PracticeIsVolunteerBean bean);
        void showRankList(List<PracticeVolunteerBean> list, boolean isLoadMore);
        void showLoadError(String error, boolean isLoadMore);
    }
}
