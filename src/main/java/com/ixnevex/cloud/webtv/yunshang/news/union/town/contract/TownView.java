/*
 * Receives a section's towns, or one of three kinds of message: empty, parse error, or network
 * failure.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

import java.util.List;

public interface TownView {
    void showList(List<UnionBean> unionBeanList);

    void showError(String error);

    void showEmpty(String message);

    void showNetworkError(String message);
}
