/*
 * View callbacks for paged order lists; the boolean tells whether a result belongs to a later page
 * rather than the first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderBean;
import java.util.List;

public interface PracticeOrderMineContract {
    interface PracticeOrderMineView {
        void showOrders(List<PracticeOrderBean> list, boolean loadmore);
        void showError(String msg, boolean loadmore);
    }
}
