/*
 * Callbacks for the donation list: a page with whether more may load, or an error with its page
 * flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;
import java.util.List;

public interface PracticeDonateContract {
    void showDonateList(List<PracticeDonateBean> donateList, boolean canLoad);
    void showError(String error, boolean isLoadMore);
}
