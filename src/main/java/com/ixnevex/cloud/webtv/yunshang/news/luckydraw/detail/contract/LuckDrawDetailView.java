/*
 * Receives the winning records: a page of rows, marked as first or later, or one of five kinds of
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.detail.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;

import java.util.List;

public interface LuckDrawDetailView {
    /**
     * loadMore comes first here, unlike in the tickets view.
     */
    void showWinners(boolean loadMore, List<LuckDrawInfoBean> winners);

    void showError(String error);

    void showEmpty(String error);

    void showInfo(String info);

    void showNetError(String error);

    void showToast(String toast);
}
