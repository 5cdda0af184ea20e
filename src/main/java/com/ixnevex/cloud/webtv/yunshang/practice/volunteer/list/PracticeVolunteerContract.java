/*
 * Callbacks for the paged volunteer list. First pages and later pages arrive through separate
 * methods with a can-load-more flag. There is also one for the is-volunteer check result and one
 * error path that all requests share.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import java.util.List;

public interface PracticeVolunteerContract {
    interface PracticeVolunteerView {
        void onListLoaded(List<PracticeVolunteerBean> list, boolean canLoadMore);
        void onMoreLoaded(List<PracticeVolunteerBean> list, boolean canLoadMore);
        void onIsVolunteerLoaded(PracticeIsVolunteerBean bean);
        void onLoadError(String message, boolean refreshData);
    }
}
