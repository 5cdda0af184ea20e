/*
 * Display side of the own-reports list, with full-page states for the first page and messages or a
 * log line for later pages.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

import java.util.List;

public interface ScoopMineView {
    void setScoopList(List<ScoopListBean> scoopListBeen, boolean showMore);

    void showError(String msg);

    void showNoNetwork(String msg);

    void showEmpty(String msg);

    void showMessage(String msg);

    void logMessage(String message);
}
