/*
 * Receives one category's loaded entries, or an error text to show instead.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;

import java.util.List;

public interface BestoneTypeView {
    void showError(String result);

    void showData(List<BestoneItemTypeBean> items);
}
