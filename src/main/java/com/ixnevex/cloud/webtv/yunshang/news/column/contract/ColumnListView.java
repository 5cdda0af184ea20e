/*
 * Shows the columns ColumnNewsPresenter loads, or one message for an empty or failed load.
 */
package com.ixnevex.cloud.webtv.yunshang.news.column.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

import java.util.List;

public interface ColumnListView {
    void showList(List<UnionBean> list);

    void showError(String error);
}
