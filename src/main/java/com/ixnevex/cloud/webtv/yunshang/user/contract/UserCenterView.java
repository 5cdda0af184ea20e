/*
 * Callbacks a user centre screen implements: an error, an empty state, an exchange rate, integral
 * info, adverts and the outcome of sending an invitation code.
 */
package com.ixnevex.cloud.webtv.yunshang.user.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.ExchangerRateBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;
import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBean;

import java.util.List;

public interface UserCenterView {
    void showError(String msg);

    void showEmpty();

    void showExchangeRate(ExchangerRateBean data);

    void showIntegralInfo(IntegralUserInfoBean data);

    /**
     * UserCenterPresenter calls only this method and onInviteCodeError.
     */
    void onInviteCodeSuccess(String msg);

    void onInviteCodeError(String msg);

    void showAdv(List<LuckDrawAdvBean> advs);
}
