/*
 * Declares the callbacks that the score-shop detail presenter reports to: detail loaded, load
 * failed, and exchange succeeded or failed.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;

public interface PracticeScoreShopDetailContract {
    interface PracticeScoreShopDetailView {
        void showShopDetail(PracticeShopListBean shopDetail);
        void showLoadError(String message);
        void onExchangeSuccess(String message);
        void onExchangeFailed(String message);
    }
}
