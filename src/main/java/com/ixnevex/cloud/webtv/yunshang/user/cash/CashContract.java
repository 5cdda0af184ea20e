/*
 * Callbacks CashPresenter drives: the withdrawal limits, the account after a withdrawal, the
 * user's balance info, and message texts. Each request reports its failures through its own
 * message method.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import com.ixnevex.cloud.webtv.yunshang.entity.AccountBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CashLimitBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;

public interface CashContract {
    interface CashView {
        void showCashLimit(CashLimitBean cashLimitBean);

        void showNetworkError(String message);

        void showToast(String message);

        void onWithdrawSubmitted(AccountBean accountBean);

        void showErrorMessage(String message);

        void showUserInfo(IntegralUserInfoBean userInfoBean);

        void showNotice(String message);
    }
}
