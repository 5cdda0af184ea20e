/* The street list (SubStreetFragment) answers the first pair of callbacks, a street's practice list (SubStreetShowActivity) the second. */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

public interface SubStreetContract {
    interface SubStreetView {
        default void onDataLoaded(List<PracticeListBean> items, boolean loadMore) {
        }

        default void onLoadFailed(String message, boolean loadMore) {
        }

        default void showPracticeList(List<PracticeListBean> entityList, boolean onRefresh) {
        }

        default void showLoadError(String msg, boolean onRefresh) {
        }
    }
}
