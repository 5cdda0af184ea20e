/*
 * The exchange screen's callbacks and presenter requests: load the user's coin info, exchange an
 * amount of coins, and end the link with detachView.
 */
package com.ixnevex.cloud.webtv.yunshang.user.wallet.exchangegold;

import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;

public interface ExchangeContract {
    interface ExchangeView {
        void showMessage(String message);

        void showUserInfo(IntegralUserInfoBean bodyBean);

        void showError(String error);

        void onExchangeSuccess();
    }

    interface ExchangePresenter {
        void loadUserInfo();

        void exchange(String gold);

        void detachView();
    }
}
