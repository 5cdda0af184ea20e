/*
 * Callbacks for a paged activity list, where pullUp is true when the result or error belongs to a
 * page other than "1", as the presenter sets it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import java.util.List;

public interface PracticeActContract {
    interface PracticeActView {
        void showActivities(List<PracticeAcitivityBean> result, boolean pullUp);
        void showError(String errorMessage, boolean pullUp);
    }
}
