/*
 * View callbacks for a volunteer's monthly score bill: the entries or an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;
import java.util.List;

public interface BillContract {
    interface BillView {
        void showBills(List<PracticeScoreBillBean> list);
        void showError(String error);
    }
}
