/*
 * Starts loading one category's entries, given its type id.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.contract;

public interface BestoneTypePresenter {
    void loadData(String typeId);
}
