/*
 * Callbacks through which a screen receives its UnionBean list, or one of three kinds of message:
 * error, failure or empty.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

import java.util.List;

public interface TownQXListView {
    void showUnions(List<UnionBean> lists);

    void showError(String message);

    void showFailure(String message);

    void showEmpty(String message);
}
