/*
 * Callbacks for paged volunteer search results: a page of matches or an error, each flagged when
 * it is not the first page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import java.util.List;

public interface PracticeVolSearchContract {
    interface PracticeVolSearchView {
        void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean loadmore);
        void showError(String error, boolean loadmore);
    }
}
