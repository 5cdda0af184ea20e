/*
 * Callbacks for the ranked volunteer list: one page of volunteers or one failure, each flagged
 * when the page was not the first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import java.util.List;

public interface VolunteerContract {
    interface PracticeVolunteerView {
        void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean isLoadMore);
        void showLoadError(String message, boolean isLoadMore);
    }
}
