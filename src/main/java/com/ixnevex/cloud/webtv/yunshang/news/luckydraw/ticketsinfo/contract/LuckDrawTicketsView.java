/*
 * Receives the lucky-draw tickets: a page of rows plus a later-page flag, or an empty, end, error,
 * network or toast message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.ticketsinfo.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawInfoBean;

import java.util.List;

public interface LuckDrawTicketsView {
    void showTickets(List<LuckDrawInfoBean> tickets, boolean loadMore);

    void showLoadError(String error);

    void showEmptyView(String msg);

    void showInfo(String msg);

    void showNetworkError(String msg);

    void showToast(String msg);
}
