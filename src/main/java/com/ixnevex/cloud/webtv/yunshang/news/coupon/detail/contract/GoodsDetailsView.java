/*
 * Receives what GoodsDetailsPresenter reports: a goods detail or a failed load, and the coins
 * granted or why none were.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.detail.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.QuanDetailsBean;

public interface GoodsDetailsView {
    void showRefreshResult(boolean refreshResult);

    void showQuanDetails(QuanDetailsBean quanDetails, boolean refresh);

    void showCoin(CoinBean bean);

    void showCoinError(String info);
}
