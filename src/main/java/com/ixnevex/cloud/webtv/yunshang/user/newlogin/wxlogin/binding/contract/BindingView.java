/*
 * Binding results: code sent or its error, and either bind success with the user's info or bind
 * failure.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.wxlogin.binding.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

public interface BindingView {
    void showError(String message);

    void showCodeSent();

    void onBindFailed(String message);

    void onBindSuccess(UserInfoBean userInfoBean);
}
